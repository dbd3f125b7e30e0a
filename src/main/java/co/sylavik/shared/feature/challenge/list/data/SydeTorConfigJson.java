/*
 * Optional text, image and text colour for the challenge list's SydeTor block; each of the three
 * fields may be null.
 */
package co.sylavik.shared.feature.challenge.list.data;

import app.scene.AssetRegistry;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class SydeTorConfigJson implements Validatable {
    private String text;
    private String image;
    private String textColor;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Only a present textColor is checked: it is passed to AssetRegistry.isValidColor and rejected
     * through checkArgument when that returns false, while text and image are never checked.
     */
    @Override
    public void validate() throws RuntimeException {
        if (textColor != null) {
            CommonUtils.checkArgument(AssetRegistry.isValidColor(textColor));
        }
    }
}
