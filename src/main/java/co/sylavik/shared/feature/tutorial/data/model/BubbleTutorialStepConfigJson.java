/*
 * Configures a tutorial step shown as a bubble over its target element. validate() rejects a
 * transparency outside 0 to 1, then runs the shared step checks.
 */
package co.sylavik.shared.feature.tutorial.data.model;

import app.shake.CommonUtils;

import app.ui.model.DisplayMode;

public class BubbleTutorialStepConfigJson extends TutorialStepConfigJson {

    public static final String LABEL = "bubble";
    public boolean dismissOnClick = false;
    public boolean shouldPulseTarget = true;
    public double transparency = 0.2D;
    public String text;
    public boolean shouldPulseBubble = false;
    public String resourcePath;

    @Override
    public DisplayMode getType() {
        return DisplayMode.BUBBLE;
    }

    @Override
    public void validate() throws RuntimeException {
        // Both ends are inclusive, so 0 and 1 pass, while 1.5 or -0.1 make checkArgument fail.
        CommonUtils.checkArgument(transparency >= 0 && transparency <= 1.);
        super.validate();
    }
}
