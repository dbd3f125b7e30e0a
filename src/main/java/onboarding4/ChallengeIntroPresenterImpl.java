/*
 * Runs the rule-engine scripts attached to onboarding steps. stepActions looks up a step's action
 * set. runActions executes every script action in that set, evaluateCondition runs one condition
 * script and yields a Boolean, and saveProgress picks the "progress" action whose condition holds
 * and stores its target step ID in progressStore. Each script runs against a JsonParams built by
 * createContext, which bundles the data store, the challenge input from flowConfig and, when a
 * step is given, a per-step context. Failures while running a script are logged and not rethrown.
 */
package onboarding4;

import app.onboarding.challenge.AlnoTraDependencies;
import app.onboarding.challenge.AlnoTraVerifier;
import app.onboarding.challenge.OnboardingPreferences;
import app.onboarding.challenge.OnboardingStepFinder;
import app.random.JsonParams;
import app.random.ServiceBundle;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingAction;
import co.sylavik.shared.data.OnboardingActionScript;
import co.sylavik.shared.data.OnboardingActionSaveProgress;
import co.sylavik.shared.data.OnboardingContent;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepActions;
import co.sylavik.shared.data.OnboardingStepChallenge;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.context.OnboardingSolneZoContext;
import co.sylavik.shared.ruleengine.context.StepBasedOnboardingContext;
import result.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public final class ChallengeIntroPresenterImpl {

    /**
     * Receives the restart step ID when saveProgress finds a matching progress action.
     */
    public final OnboardingPreferences progressStore;
    /**
     * Supplies the challenge input that goes into every script context.
     */
    public final AlnoTraVerifier flowConfig;
    /**
     * Finds a step's action set, the actions inside it, and the challenge step among the content's
     * steps.
     */
    public final OnboardingStepFinder stepActions;
    /**
     * Its dataStore and remoteStore are read again each time a context is built.
     */
    public final ServiceBundle onboardingStore;
    public final RuleEngine ruleEngine;

    public ChallengeIntroPresenterImpl(AlnoTraVerifier flowConfig, OnboardingPreferences progressStore, OnboardingStepFinder stepActions, RuleEngine ruleEngine, ServiceBundle onboardingStore) {
        this.ruleEngine = ruleEngine;
        this.flowConfig = flowConfig;
        this.stepActions = stepActions;
        this.onboardingStore = onboardingStore;
        this.progressStore = progressStore;
    }

    /**
     * Runs condition as a script with this step in the context and casts the result to Boolean. If
     * the run throws, the error is logged via Ln.wtf and false is returned, so a broken condition
     * counts as not met.
     */
    public final Boolean evaluateCondition(OnboardingStep step, OnboardingContent onboardingContent, String condition) {
        return (Boolean) Result.attempt(() -> ruleEngine.executeScript(condition, createContext(onboardingContent, step), ruleEngine.context))
                .recover(exception -> {
                    Ln.wtf("StepBasedFlowRuleEngineWrapper", exception, "Failed to execute condition of scripted step, script=[%s]",
                            condition);
                    return false;
                }).get();
    }

    public final void saveProgress(OnboardingContent onboardingContent, OnboardingStep step) {
        // An empty lookup means the step has no action set, and nothing is saved.
        Optional<OnboardingStepActions> optionalStepActions = this.stepActions.findLogicByType(onboardingContent, step.getStepId());
        if (optionalStepActions.isPresent()) {
            // Each candidate action's condition is checked through evaluateCondition with this
            // step and content. The action found is cast to OnboardingActionSaveProgress.
            Optional<OnboardingActionSaveProgress> newFirstStep = this.stepActions
                    .findAction(optionalStepActions.get(), condition -> evaluateCondition(step, onboardingContent, condition), "progress")
                    .map(onboardingAction -> (OnboardingActionSaveProgress) onboardingAction);
            if (newFirstStep.isPresent()) {
                // Example: if the matching action's getTo() returns "intro", then "intro" is
                // passed to setSavedProgressStepId.
                String newRestartStepId = newFirstStep.get().getTo();
                this.progressStore.setSavedProgressStepId(newRestartStepId);
                Ln.i("StepBasedFlowRuleEngineWrapper", "Progress saved during step: " + step + " First step ID after restart: " + newRestartStepId);
            }
        }
    }

    public final void executeScript(OnboardingContent onboardingContent, OnboardingStep step) {
        Optional<OnboardingStepActions> optionalStepActions = this.stepActions.findLogicByType(onboardingContent, step.getStepId());
        if (optionalStepActions.isPresent()) {
            // Only the log depends on the lookup; runActions does nothing on an empty Optional, so
            // it is called either way.
            Ln.i("StepBasedFlowRuleEngineWrapper", "Executing script for: %s", step);
        }
        runActions(onboardingContent, optionalStepActions);
    }

    public final void runActions(OnboardingContent onboardingContent, Optional<OnboardingStepActions> optionalActions) {
        if (optionalActions.isPresent()) {
            List<OnboardingAction> actions = optionalActions.get().getActions();
            // Only OnboardingActionScript entries run here; other action types in the list are
            // skipped.
            List<String> scripts = actions.stream()
                    .filter(onboardingAction -> onboardingAction instanceof OnboardingActionScript)
                    .map(onboardingAction -> ((OnboardingActionScript) onboardingAction).getScript())
                    .collect(Collectors.toList());

            // One context with no step entry is built once and shared by all of this step's
            // scripts, which run in list order.
            JsonParams context = createContext(onboardingContent, null);
            for (String script : scripts) {
                // A failing script is logged with the step ID, and the loop moves on, so one bad
                // script does not stop the scripts after it.
                try {
                    ruleEngine.executeScript(script, context, ruleEngine.context);
                } catch (Exception e) {
                    Ln.wtf("StepBasedFlowRuleEngineWrapper", e, "Failed to execute logic for step=[%1s], script=[%2s]", optionalActions.get().getStepId(), script);
                }
            }
        }
    }

    public final JsonParams createContext(OnboardingContent onboardingContent, OnboardingStep step) {
        String onboardingId = onboardingContent.getId();
        // The challenge step is looked up on every call. When none is found, an empty Optional
        // goes on to getChallengeInput.
        Optional<OnboardingStep> challengeStep = this.stepActions.findStep("challenge", null, onboardingContent.getSteps());
        Optional<AlnoTraDependencies.AlnoTraInput> alnoTraInput = this.flowConfig.getChallengeInput(onboardingId, challengeStep.map(OnboardingStepChallenge.class::cast));

        OnboardingSolneZoContext onboardingSolneZoContext = new OnboardingSolneZoContext(this.onboardingStore.dataStore.get(), alnoTraInput);
        Map<String, Object> contextMap = new HashMap<>();
        // The triggeredEvent and onboarding keys are set on every call; the step key is added only
        // below.
        contextMap.put("triggeredEvent", TriggeredEvent.BLANK);
        contextMap.put("onboarding", onboardingSolneZoContext);
        // runActions passes null, so its scripts get no step entry; evaluateCondition passes the
        // step.
        if (step != null) {
            contextMap.put("step", new StepBasedOnboardingContext(step, (OnboardingPreferences) this.onboardingStore.remoteStore.get()));
        }
        return new JsonParams(contextMap);
    }
}
