/*
 * Survey definition: ordered onboarding steps, optional per-step logic actions, and a final
 * deeplink that can be set after loading. Validation limits steps and actions to fixed whitelists
 * of concrete classes, has each step and logic record validate itself, and allows at most one
 * logic record per step id.
 */
package co.sylavik.shared.mvp.survey.domain.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.OnboardingAction;
import co.sylavik.shared.data.OnboardingActionEnd;
import co.sylavik.shared.data.OnboardingActionJump;
import co.sylavik.shared.data.OnboardingActionScript;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepActions;
import co.sylavik.shared.data.OnboardingStepAllJourneys;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepInterstitial;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.OnboardingStepWriting;
import co.sylavik.shared.data.SurveyActionFinalDeeplink;
import co.sylavik.shared.data.OnboardingContent;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.data.Validatable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class Survey implements Validatable, OnboardingContent {
    /**
     * Membership is tested with the exact runtime class, so a subclass of a listed step type is
     * rejected.
     */
    private static final List<Class<? extends OnboardingStep>> SUPPORTED_STEPS = Arrays.asList(
            OnboardingStepInterstitial.class,
            OnboardingStepGoalChoice.class,
            OnboardingStepMultiChoiceGoal.class,
            OnboardingStepVideo.class,
            OnboardingStepSolviVex.class,
            OnboardingStepAllJourneys.class,
            OnboardingStepWebView.class,
            OnboardingStepWriting.class
    );

    /**
     * As with steps, an action must be exactly one of these classes.
     */
    private static final List<Class<? extends OnboardingAction>> SUPPORTED_LOGIC_ACTIONS = Arrays.asList(
            // Builtin Actions
            OnboardingActionEnd.class,
            OnboardingActionJump.class,
            OnboardingActionScript.class,
            // Custom Actions
            SurveyActionFinalDeeplink.class
    );

    protected String id;

    protected List<OnboardingStep> steps;

    protected List<OnboardingStepActions> logic;

    private String finalDeeplink;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<OnboardingStepActions> getLogic() {
        // A missing logic list is returned as an empty list, so callers can iterate without a null
        // check.
        return logic != null ? logic : Collections.emptyList();
    }

    @Override
    public List<OnboardingStep> getSteps() {
        // This can be null on an instance that has not passed validate.
        return steps;
    }

    @Override
    public void validate() throws RuntimeException {

        CommonUtils.checkNotNullFormat(id, "expected a non-null reference for %s", "id");
        CommonUtils.checkNotNullFormat(steps, "expected a non-null reference for %s", "steps");

        // A step's whitelist check comes before its own validate, so an unsupported step fails on
        // type even if its content would also be invalid.
        for (OnboardingStep step : steps) {
            CommonUtils.checkArgumentFormat(
                    SUPPORTED_STEPS.contains(step.getClass()),
                    "Step: [%s] is not supported in surveys",
                    step.getType());
            step.validate();
        }
        if (logic != null) {
            // Step ids are collected as the loop runs, and duplicates are judged only after every
            // record has passed validation.
            HashSet<String> stepIds = new HashSet<>(logic.size());
            for (OnboardingStepActions stepActions : logic) {
                stepIds.add(stepActions.stepId);
                for (OnboardingAction action : stepActions.getActions()) {
                    CommonUtils.checkArgumentFormat(
                            SUPPORTED_LOGIC_ACTIONS.contains(action.getClass()),
                            "Action: [%s] is not supported in surveys",
                            action.getType());
                }
                stepActions.validate();
            }
            // With logic for step ids a, b and a, the set holds 2 ids against 3 records, so
            // validation fails.
            CommonUtils.checkStateMessage(stepIds.size() == logic.size(),
                    "Only a single `logic` record is permitted per `stepId`. Multiple `actions` to be executed for the same `stepId` should be included in the `actions` list.");
        }
    }

    public String getFinalDeeplink() {
        return finalDeeplink;
    }

    /**
     * Replaces the deeplink at any time. The value is not checked by validate.
     */
    public void updateFinalDeeplink(String deeplink) {
        finalDeeplink = deeplink;
    }
}
