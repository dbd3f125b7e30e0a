/*
 * Describes a flat body button with required text and an optional text color that is validated
 * only when present.
 */
package co.sylavik.shared.data.inappmessage;

import app.scene.AssetRegistry;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

public class InAppMessageBodyButtonFlat extends InAppMessageBodyButton implements Validatable {
    public static final String LABEL = "ButtonFlat";

    private String text;
    private String textColor;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNull(text, "`text` needs to be set for ButtonFlat");

        // A null or empty textColor skips the pattern check, so only a non-empty value must match
        // the color pattern.
        if (StringUtils.isNotEmpty(textColor)) {
            CommonUtils.checkState(AssetRegistry.isValidColor(textColor), "`textColor`=" + textColor + " does not match color pattern");
        }
    }
}
