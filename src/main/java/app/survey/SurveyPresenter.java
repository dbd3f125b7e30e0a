/*
 * Drives a survey read from remote config through its steps for a SurveyView. loadSurvey reads and
 * parses the survey JSON, resets the current step, logs repeated step ids and then calls
 * loadNextStep, which hands a PresenterTask to a background thread. openStep routes a step by its
 * type string to a task that shows it on the UI thread, or, for solvivex steps, first runs a
 * background lookup. The survey, steps and currentStep fields are state shared across these calls;
 * saveAnswer needs a loaded survey, and onViewDetached clears it.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.feature.PresenterTask;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.mvp.survey.domain.model.Survey;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;

import text.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import tasks.Task;

import analytics.AnalyticsTracker;
import app.language.LanguageSettingsScreen;
import app.keyword.KeywordResolver;
import interest.InterestCallable;
import app.onboarding.challenge.OnboardingStepFinder;
import onboarding4.ChallengeIntroPresenterImpl;
import app.presenter2.SwitchCallback;
import app.storage2.UserStorage;
import app.surveys.SurveyProvider;
import app.transport.TransportBackend;
import app.home.TaskDispatcher;
import filestore.FileStore;
import membership.MemberHolder;

public final class SurveyPresenter extends BaseSurveyPresenter {
    public final SurveyProvider surveyProvider;
    public final OnboardingStepFinder stepFinder;
    public final ChallengeIntroPresenterImpl conditionChecker;
    public final TransportBackend transportBackend;
    public final FileStore fileStore;
    public final UserStorage userStorage;
    public final KeywordResolver keywordResolver;
    public final AnalyticsTracker analyticsTracker;
    public final LanguageSettingsScreen prefetcher;
    public final MemberHolder memberHolder;
    /**
     * Set by loadSurvey and cleared on view detach; saveAnswer and VideoStepHandler.matches read
     * it.
     */
    public Survey survey;
    public List<OnboardingStep> steps;
    /**
     * Reset to null on every successful load; loadNextStep logs it.
     */
    public OnboardingStep currentStep;

    @Override // app.survey.BaseSurveyPresenter
    public final void loadSurvey(String str) {
        SurveyProvider surveyProvider = this.surveyProvider;
        // The lookup key is "survey_" plus the name, so "onboarding" reads "survey_onboarding"; an
        // empty config string leaves the result empty and is logged.
        String key = "survey_" + str;
        Optional empty = Optional.empty();
        String string = surveyProvider.remoteConfig.getString(key);
        if (StringUtils.isNotEmpty(string)) {
            try {
                // Parse failures of the two JSON exception types are logged and swallowed, leaving
                // the Optional empty; other exceptions propagate to the caller.
                empty = Optional.of((Survey) surveyProvider.jsonMapper.deserialize(string, Survey.class));
            } catch (JSONStructureException | JSONValidationException e2) {
                Ln.wtf("SurveyProvider", e2, "Failed to read survey from config: [%s]", key);
            }
        } else {
            Ln.wtf("SurveyProvider", "Can't find survey config for: [%s]", Intrinsics.stringPlus("survey_", str));
        }
        // When nothing was parsed, the previous survey, steps and current step stay as they were
        // and no step is loaded.
        if (empty.isPresent()) {
            this.survey = (Survey) empty.get();
            this.currentStep = null;
            this.steps = this.survey.getSteps();
            // hashSet holds ids seen once and hashSet2 ids seen again, so ids a, b, a give a
            // duplicate set of {a}; duplicates are only logged and loading continues.
            HashSet hashSet = new HashSet();
            HashSet hashSet2 = new HashSet();
            for (OnboardingStep onboardingStep : this.steps) {
                if (hashSet.contains(onboardingStep.getStepId())) {
                    hashSet2.add(onboardingStep.getStepId());
                } else {
                    hashSet.add(onboardingStep.getStepId());
                }
            }
            if (hashSet2.size() > 0) {
                Ln.wtf("SurveyPresenter", "Survey %s has steps with the same ids: %s", this.survey.getId(), hashSet2.stream().collect(Collectors.joining(", ")));
            }
            loadNextStep();
        }
    }

    @Override // app.survey.BaseSurveyPresenter
    public final void onNextStep() {
        loadNextStep();
    }

    @Override // mvp.BasePresenter
    public final void onViewDetached(SurveyView view) {
        // Only the survey is cleared; steps and currentStep keep their values until the next
        // successful load.
        this.survey = null;
    }

    @Override // app.survey.BaseSurveyPresenter
    public final void saveAnswer(String str, String str2) {
        // Stores the answer under the current survey's id; with no survey loaded, or after detach,
        // this.survey is null and the call throws NullPointerException.
        this.userStorage.saveSurveyAnswer(str, this.survey.getId(), str2);
    }

    public SurveyPresenter(SurveyProvider surveyProvider, OnboardingStepFinder onboardingStepFinder, ChallengeIntroPresenterImpl stepBasedFlowRuleEngineWrapper, TransportBackend transportBackend, FileStore fileStore, UserStorage userStorage, KeywordResolver keywordResolver, AnalyticsTracker analyticsTracker, LanguageSettingsScreen languageSettingsScreen, MemberHolder memberHolder) {
        this.surveyProvider = surveyProvider;
        this.userStorage = userStorage;
        this.stepFinder = onboardingStepFinder;
        this.conditionChecker = stepBasedFlowRuleEngineWrapper;
        this.transportBackend = transportBackend;
        this.fileStore = fileStore;
        this.keywordResolver = keywordResolver;
        this.analyticsTracker = analyticsTracker;
        this.prefetcher = languageSettingsScreen;
        this.memberHolder = memberHolder;
    }

    public final void loadNextStep() {
        Ln.i("SurveyPresenter", "Loading next step. Current: %s", this.currentStep);
        // The work is handed to Task.callInBackground, so this method returns without waiting for
        // it.
        PresenterTask presenterTask = new PresenterTask(this, 3);
        Task.callInBackground(presenterTask);
    }

    public final void openStep(final OnboardingStep onboardingStep) {
        String type = onboardingStep.getType();
        // Each known type maps to one task and action code, and the view-facing tasks run on the
        // UI-thread executor. An unknown type such as "quiz" throws IllegalStateException, and a
        // null type makes the string switch throw NullPointerException.
        switch (type) {
            case "goalChoice":
                Task.call(new StepDeepLinkTask(this, onboardingStep, 0), Task.UI_THREAD_EXECUTOR);
                return;
            case "alljourneys":
                Task.call(new StepDeepLinkTask(this, onboardingStep, 1), Task.UI_THREAD_EXECUTOR);
                return;
            case "goalMultiChoice":
                Task.call(new StepNavigationTask(this, onboardingStep, 0), Task.UI_THREAD_EXECUTOR);
                return;
            case "solvivex":
                // The step is cast to OnboardingStepSolviVex and processed in the background
                // together with the member holder; a SwitchCallback handles the successful result.
                Task.callInBackground(new InterestCallable(14, this.memberHolder, (OnboardingStepSolviVex) onboardingStep)).doOnSuccess(new SwitchCallback(this, 29));
                return;
            case "interstitial":
                Task.call(new StepEventTask(this, onboardingStep, 0), Task.UI_THREAD_EXECUTOR);
                return;
            case "webview":
                Task.call(new StepNavigationTask(this, onboardingStep, 1), Task.UI_THREAD_EXECUTOR);
                return;
            case "writing":
                Task.call(new StepEventTask(this, onboardingStep, 1), Task.UI_THREAD_EXECUTOR);
                return;
            case "video":
                // Video steps go through TaskDispatcher on the UI thread rather than through one
                // of the step task classes.
                Task.call(new TaskDispatcher(13, this, onboardingStep), Task.UI_THREAD_EXECUTOR);
                return;
            default:
                throw new IllegalStateException("Unhandled step value " + onboardingStep);
        }
    }
}
