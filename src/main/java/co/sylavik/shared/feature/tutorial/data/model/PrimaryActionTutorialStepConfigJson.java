/*
 * Configures a tutorial step that waits on a primary action, with display text, a done condition
 * and an optional trigger condition. Its validate() replaces the base checks rather than calling
 * them. It requires text, doneCondition, stepId and targetElement, then looks up the target in the
 * primary-action target lists instead of the general tutorial step lists.
 */
package co.sylavik.shared.feature.tutorial.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.Ln;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import targets.TutorialTargets;
import app.ui.model.CardType;
import app.ui.model.DisplayMode;

public class PrimaryActionTutorialStepConfigJson extends TutorialStepConfigJson {

    public static final String LABEL = "primary_action";
    public String text;
    public String doneCondition;
    public String triggerCondition;

    @Override
    public DisplayMode getType() {
        return DisplayMode.PRIMARY_ACTION;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("primary_action cant have an empty `text`", text);
        CommonUtils.checkNotEmptyMessage("primary_action cant have an empty `doneCondition`", doneCondition);
        CommonUtils.checkNotEmptyMessage("stepId cannot be empty", stepId);
        CommonUtils.checkNotNullMessage(targetElement, "targetElement cannot be empty for Step with id: " + stepId);

        // Flattens every value list in the primaryActionTargets map into one list of allowed card
        // types, so a target listed under any key is accepted.
        List<CardType> validTargets = TutorialTargets.primaryActionTargets.values().stream().flatMap(
            Collection::stream
        ).collect(Collectors.toList());

        // An unsupported target is only logged, not thrown, so validation still passes for it.
        if (!validTargets.contains(targetElement)) {
            Ln.wtf("primary_action", "%s target is not supported in primary action", targetElement);
        }
    }
}
