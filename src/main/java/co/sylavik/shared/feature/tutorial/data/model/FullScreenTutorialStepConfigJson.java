/*
 * Configures a full-screen tutorial step with a background resource, an optional title and
 * subtitle, and two colors. validate() requires resourcePath and normalizes both colors in place
 * before checking their pattern. It then checks transparency and runs the shared step checks.
 */
package co.sylavik.shared.feature.tutorial.data.model;

import app.shake.CommonUtils;

import text.StringUtils;

import app.ui.model.DisplayMode;

public class FullScreenTutorialStepConfigJson extends TutorialStepConfigJson {
    public static final String LABEL = "fullscreen";

    public double transparency = 0.2D;
    public String title;
    public String textColor;
    public String subtitle;
    public boolean dismissOnClick = true;
    public String resourcePath;
    public String backgroundColor;

    @Override
    public DisplayMode getType() {
        return DisplayMode.FULL_SCREEN;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("resourcePath cannot be empty for Step with id: " + stepId, resourcePath);
        // Normalization writes back into the fields, so later readers see the normalized colors.
        // It runs before the pattern checks, so those checks test the normalized value.
        backgroundColor = StringUtils.normalizeColor(backgroundColor);
        textColor = StringUtils.normalizeColor(textColor);

        CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
        // textColor is checked only when there is text to draw; with neither title nor subtitle it
        // may stay unset.
        if (title != null || subtitle != null) {
            CommonUtils.checkColorPattern("textColor", textColor);
        }
        CommonUtils.checkArgument(transparency >= 0 && transparency <= 1.);
        super.validate();
    }
}
