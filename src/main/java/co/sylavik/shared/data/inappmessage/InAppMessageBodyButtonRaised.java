/*
 * Describes a raised body button whose text and background color are required and whose text color
 * is optional. validate checks each color that is given against the asset registry's pattern.
 */
package co.sylavik.shared.data.inappmessage;

import app.scene.AssetRegistry;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

public class InAppMessageBodyButtonRaised extends InAppMessageBodyButton implements Validatable {
    public static final String LABEL = "ButtonRaised";

    private String backgroundColor;
    private String text;
    private String textColor;


    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNull(text, "`text` needs to be set for ButtonRaised");
        // Text is checked before the background, and the background null check comes before the
        // pattern check so that isValidColor never sees null.
        CommonUtils.checkNotNull(backgroundColor, "`backgroundColor` needs to be set for ButtonRaised");
        CommonUtils.checkState(AssetRegistry.isValidColor(backgroundColor), "`backgroundColor`=" + backgroundColor + " does not match color pattern");

        // Unlike backgroundColor, an empty textColor is accepted.
        if (StringUtils.isNotEmpty(textColor)) {
            CommonUtils.checkState(AssetRegistry.isValidColor(textColor), "`textColor`=" + textColor + " does not match color pattern");
        }
    }
}
