/*
 * Holds one onboarding definition and checks it as a whole: a journey id, an id, an ordered list
 * of steps, optional logic records keyed by stepId, and a manager config. createInstance fills the
 * fields and runs validate before returning, so an instance obtained any other way is checked only
 * if validate is called on it. validate works through the steps, then the manager config's
 * presence, then the logic records, and finally calls validate on the manager config; each step
 * and action also validates itself along the way.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.Ln;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static app.shake.CommonUtils.checkArgumentFormat;
import static app.shake.CommonUtils.checkNotNullFormat;
import static app.shake.CommonUtils.checkState;

public class Onboarding implements Serializable, Validatable, OnboardingContent {

    private static final String TAG = "Onboarding";

    private String journeyId;

    private String id;

    private List<OnboardingStep> steps;

    private List<OnboardingStepActions> logic;

    private OnboardingManagerConfig managerConfig;

    private boolean bold;

    /**
     * Flags this onboarding as the default one. Not serialized.
     */
    private transient boolean isDefault;

    public boolean isSphereCongratsDialogHidden;

    /**
     * Assigns the arguments straight to the fields without copying the lists, then validates, so a
     * caller that later changes steps or logic changes this onboarding without a new check.
     */
    public static Onboarding createInstance(String journeyId,
                                            String onboardingId,
                                            List<OnboardingStep> steps,
                                            OnboardingManagerConfig managerConfig,
                                            List<OnboardingStepActions> logic,
                                            boolean bold
    ) {
        Onboarding onboarding = new Onboarding();
        onboarding.journeyId = journeyId;
        onboarding.id = onboardingId;
        onboarding.steps = steps;
        onboarding.managerConfig = managerConfig;
        onboarding.logic = logic;
        onboarding.bold = bold;
        onboarding.validate();
        return onboarding;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getJourneyId() {
        return journeyId;
    }

    @Override
    public List<OnboardingStepActions> getLogic() {
        // A null logic list is reported as an empty list, so callers can iterate without a null
        // check; getSteps returns the stored list as it is.
        return logic == null ? Collections.emptyList() : logic;
    }

    public OnboardingManagerConfig getManagerConfig() {
        return managerConfig;
    }

    @Override
    public List<OnboardingStep> getSteps() {
        return steps;
    }

    public boolean isBold() {
        return bold;
    }

    /**
     * isDefault is transient, so an instance restored by Java serialization reads false here until
     * setIsDefault is called again.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean b) {
        isDefault = b;
    }

    @Override
    public String toString() {
        return "Onboarding{" +
                "journeyId='" + journeyId + '\'' +
                ", id='" + id + '\'' +
                ", stepsCount=" + steps.size() +
                ", bold=" + bold +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        checkNotNullFormat(id, "expected a non-null reference for %s", "id");
        checkNotNullFormat(steps, "expected a non-null reference for %s", "steps");
        // Groups the steps by type so the repeated-type rules below can see every step that shares
        // a type; each step also runs its own validate during this pass.
        HashMap<String, List<OnboardingStep>> allSteps = new HashMap<>();
        for (OnboardingStep step : steps) {
            if (allSteps.containsKey(step.getType())) {
                allSteps.get(step.getType()).add(step);
            } else {
                List<OnboardingStep> stepOfTheSameType = new ArrayList<>();
                stepOfTheSameType.add(step);
                allSteps.put(step.getType(), stepOfTheSameType);
            }
            step.validate();
        }
        // This is false for an empty list, so an onboarding with no steps skips the download rule;
        // for the types [download, quiz, download] it is true and the download group holds two
        // entries.
        boolean firstStepIsDownload = steps.size() > 0 && steps.get(0).getType().equals("download");
        for (Map.Entry<String, List<OnboardingStep>> stepOfGivenType : allSteps.entrySet()) {
            List<OnboardingStep> stepWithOptions = stepOfGivenType.getValue();
            if (stepWithOptions.size() > 1) {
                // Verify mandatory `stepId` for multiple steps of the same type
                if (stepOfGivenType.getKey().equals("download") && firstStepIsDownload) {
                    // This branch is reached only for a repeated download type when the first step
                    // is a download, and the checkState condition is false there, so it always
                    // rejects: [download, quiz, download] is refused, while [quiz, download,
                    // download] goes on to the stepId checks.
                    Ln.wtf(TAG, "Cannot have 2 OnboardingStepDownload where one is the first step");
                    checkState(!stepOfGivenType.getKey().equals("download"), "Cannot have 2 OnboardingStepDownload where one is the first step");
                }
                // A stepId only has to be unique within one type: two quiz steps with stepIds a
                // and b pass, two with a and a fail, and a quiz step and an intro step may both
                // use a.
                List<String> allStepId = new ArrayList<>();
                for (OnboardingStep eachStep : stepWithOptions) {
                    String stepId = eachStep.stepId;
                    checkNotNullFormat(stepId, "expected a non-null stepId for step type %s which occurs more than once in onboarding with id: %s", eachStep.getType(), this.id);
                    checkArgumentFormat(!allStepId.contains(eachStep.stepId), "found duplicated stepId '%s' for step type %s in onboarding with id: %s", eachStep.stepId, eachStep.getType(), this.id);
                    allStepId.add(eachStep.stepId);
                }
            }
        }
        checkNotNullFormat(managerConfig, "expected a non-null reference for %s", "managerConfig");
        if (logic != null) {
            // Uniqueness is checked by size: records with stepIds a, b, a give a set of two
            // against a list of three and fail; two null stepIds also collapse into one set entry.
            Set<String> stepsId = new HashSet<>(logic.size());
            for (OnboardingStepActions action : logic) {
                stepsId.add(action.stepId);
                action.validate();
            }
            checkState(stepsId.size() == logic.size(), "Only a single `logic` record is permitted per `stepId`. Multiple `actions` to be executed for the same `stepId` should be included in the `actions` list.");
        }
        // The manager config's own rules run last, after the step rules, the presence check on
        // managerConfig and the logic checks.
        managerConfig.validate();
    }
}
