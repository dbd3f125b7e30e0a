/*
 * Looks up onboarding actions, steps and logic entries by linear search and returns the first
 * match in an Optional, or an empty Optional. findJumpAction reuses findAction with the fixed
 * identifier "jump" and then maps the action it finds.
 */
package app.onboarding.challenge;

import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.data.OnboardingContent;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepActions;

import app.notification.feed.FieldExtractor;
import app.purchase.ValueMatcher;
import app.tabs.ConditionPredicate;
import app.today5.PropertyExtractor;
import app.shake.CommonUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class OnboardingStepFinder {

    public interface ActionMatcher {
        boolean matches(String string);
    }

    /**
     * Keeps only the actions that pass both the identifier filter and the matcher filter, in list
     * order, and returns the first of them.
     */
    public static Optional findAction(OnboardingStepActions actions, ActionMatcher matcher, String identifier) {
        return actions.getActions().stream().filter(new StringMatchPredicate(identifier, 13)).filter(new ConditionPredicate(matcher, 15)).findFirst();
    }

    public static Optional findStep(String stepName, String stepId, List list) {
        CommonUtils.checkArgumentMessage(stepId != null || stepName != null, "both stepId and stepName cannot be null");
        Optional optionalOnboardingStep = Optional.empty();
        Iterator iterator = list.iterator();
        while (true) {
            Optional optionalStep = optionalOnboardingStep;
            if (iterator.hasNext()) {
                OnboardingStep stepIn = (OnboardingStep) iterator.next();
                // With stepId null, a step matches when its type equals stepName; with stepName
                // null, it matches when its stepId equals stepId; otherwise both must be equal.
                // Example: stepName "intro" with stepId null picks the first step of type "intro".
                optionalOnboardingStep = stepId == null ? stepName.equals(stepIn.getType()) ? Optional.of(stepIn) : Optional.empty() : stepName == null ? stepId.equals(stepIn.getStepId()) ? Optional.of(stepIn) : Optional.empty() : (stepId.equals(stepIn.getStepId()) && stepName.equals(stepIn.getType())) ? Optional.of(stepIn) : Optional.empty();
                if (optionalOnboardingStep.isPresent()) {
                    return optionalOnboardingStep.map(new FieldExtractor(29));
                }
            } else {
                // Reached only when no step matched, because a match returns at once, so this maps
                // an empty Optional and yields empty, as it also does for an empty list.
                return optionalStep.map(new FieldExtractor(29));
            }
        }
    }

    public static Optional findLogicByType(OnboardingContent repository, String type) {
        return repository.getLogic().stream().filter(new ValueMatcher(type, 9)).findFirst();
    }

    public static Optional findJumpAction(OnboardingStepActions actions, ActionMatcher actionMatcher) {
        return findAction(actions, actionMatcher, "jump").map(new PropertyExtractor(2));
    }
}
