/*
 * Describes one selectable item of the step grid: a key and text plus an image or a background
 * color, with a dark scrim over it by default. validate enforces these required fields.
 */
package co.sylavik.shared.data.solvivex;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.io.Serializable;

public class SolviVexDataConfig implements Validatable, Serializable {
    private String key;
    private String text;
    private String backgroundColor;
    private String textColor;
    private String imagePath;
    /**
     * Defaults to true, so the scrim stays on unless the incoming data sets it to false.
     */
    private boolean darkScrim = true;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public boolean hasDarkScrim() {
        return darkScrim;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullFormat(key, "expected a non-null reference for %s", "key");
        CommonUtils.checkNotNullFormat(text, "expected a non-null reference for %s", "text");
        // Either visual source is enough: both null fails, while an image with no background color
        // passes.
        CommonUtils.checkArgumentMessage(imagePath != null || backgroundColor != null, "expected imagePath or background color provided");
    }
}
