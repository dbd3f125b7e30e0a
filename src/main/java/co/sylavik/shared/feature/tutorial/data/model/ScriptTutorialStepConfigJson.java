/*
 * Configures a tutorial step that runs a named script; validate() requires a non-empty scriptName,
 * then runs the shared step checks.
 */
package co.sylavik.shared.feature.tutorial.data.model;

import app.shake.CommonUtils;

import app.ui.model.DisplayMode;

public class ScriptTutorialStepConfigJson extends TutorialStepConfigJson {
    public static final String LABEL = "script";
    public String scriptName;

    @Override
    public DisplayMode getType() {
        return DisplayMode.SCRIPT;
    }

    @Override
    public void validate() throws RuntimeException {
        // The message includes stepId, which may still be null here because the base stepId check
        // runs afterwards.
        CommonUtils.checkNotEmptyMessage("script name cant be empty for step id: " + stepId, scriptName);
        super.validate();
    }
}
