/*
 * Background Callable that bundles several unrelated jobs, picked by taskId, each reading and
 * updating the presenter or config object passed as payload. Ids 0 to 5 have their own case and
 * any other id falls to the web tab check, so the payload must be the type the chosen case casts
 * to, or the call fails with a ClassCastException. Id 3 is the largest: it advances a survey by
 * one step, following end and jump actions, and when no step is left it logs the collected
 * answers. Results are Booleans, lookup results or null, for the caller's continuation to read.
 */
package app.presenter.feature;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingActionJump;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepActions;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.SurveyActionFinalDeeplink;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.mvp.survey.domain.model.Survey;
import co.sylavik.shared.mvp.tabs.badge.DefaultBadgeStatusProvider;
import co.sylavik.shared.mvp.web.config.WebTabConfig;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.analytics3.DispatchCallable;
import app.onboarding.challenge.FunctionMapper;
import app.onboarding.challenge.OnboardingStepFinder;
import app.onboarding2.OnboardingFilter;
import app.presenter.ContentPresenter;
import app.ritual4.ActionDispatcher;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.survey.VideoStepHandler;
import app.survey.SurveyPresenter;
import onboarding4.ChallengeIntroPresenterImpl;
import presenter.SessionPresenter;
import tabs2.TabGroupConfig;
import tasks.Task;
import text.StringUtils;
import org.joda.time.DateTime;

public final class PresenterTask implements Callable {
    public final int taskId;
    public final Object payload;

    public PresenterTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public Object call() {
        switch (taskId) {
            case 0: {
                // Completes the current skill level at most once: TRUE means it was completed now,
                // FALSE that it was already consumed, so callers can tell whether anything
                // changed.
                SkillLevelRepositoryPresenter presenter = (SkillLevelRepositoryPresenter) payload;
                boolean isConsumed = presenter.currentSkillLevel.get(SkillLevel.IS_CONSUMED);
                if (!isConsumed) {
                    presenter.skillLevelRepository.completeSkill(presenter.currentSkillLevel);
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            }

            case 1: {
                SkillLevelPresenterImpl presenter = (SkillLevelPresenterImpl) payload;
                // The empty default makes a missing preference and an empty stored uid behave the
                // same: both skip the lookup and return null.
                String uid = presenter.tracker.preferences.getString("lastUnlockedLordeRen", "");
                if (StringUtils.isNotEmpty(uid)) {
                    return presenter.profileRepository.getReviewRepository().findActiveGoal(uid);
                }
                return null;
            }

            case 2: {
                ContentPresenter presenter = (ContentPresenter) payload;
                // Returns a new list holding every stored item that passes OnboardingFilter(2).
                return presenter.store.findAll()
                        .stream()
                        .filter(new OnboardingFilter(2)::apply)
                        .collect(Collectors.toList());
            }

            case 3: {
                SurveyPresenter presenter = (SurveyPresenter) payload;
                // Advances the survey by one step. With no current step the survey starts at its
                // first step; otherwise the step being left has its script run and progress saved
                // before the next step is chosen.
                OnboardingStep currentStep = presenter.currentStep;
                AnalyticsTracker tracker = presenter.analyticsTracker;
                if (currentStep == null) {
                    List<OnboardingStep> steps = presenter.steps;
                    // With null or empty steps no step is opened and the Survey Started event is
                    // not logged.
                    if (steps != null && !steps.isEmpty()) {
                        presenter.currentStep = presenter.steps.get(0);
                        tracker.trackEventLogged("Survey Started",
                                new Analytics.Params("Id", presenter.survey.getId()));
                        presenter.openStep(presenter.currentStep);
                    } else {
                        RuntimeAssert.crashInDebug("Steps shouldn't be null nor empty.");
                    }
                } else {
                    Survey survey = presenter.survey;
                    ChallengeIntroPresenterImpl conditionChecker = presenter.conditionChecker;
                    conditionChecker.executeScript(survey, currentStep);
                    conditionChecker.saveProgress(presenter.survey, presenter.currentStep);

                    Survey deeplinkSurvey = presenter.survey;
                    OnboardingStep deeplinkStep = presenter.currentStep;
                    // A finalDeeplink action attached to this step replaces the survey's final
                    // deeplink; when there is none, the stored deeplink is kept.
                    Optional deeplinkActions = OnboardingStepFinder.findLogicByType(deeplinkSurvey,
                            deeplinkStep.getStepId());
                    Optional deeplinkAction;
                    String finalDeeplink;
                    if (deeplinkActions.isPresent() && (deeplinkAction = OnboardingStepFinder.findAction(
                            (OnboardingStepActions) deeplinkActions.get(),
                            new app.callbacks2.ActionDispatcher(27, conditionChecker, deeplinkSurvey, deeplinkStep),
                            "finalDeeplink").map(new FunctionMapper(0))).isPresent()) {
                        finalDeeplink = ((SurveyActionFinalDeeplink) deeplinkAction.get()).getFinalDeeplink();
                    } else {
                        finalDeeplink = null;
                    }

                    if (finalDeeplink != null) {
                        presenter.survey.updateFinalDeeplink(finalDeeplink);
                    }

                    OnboardingStep lastStep = presenter.currentStep;
                    OnboardingStep nextStep;
                    // Only a step that is not the last can move on; from the last step nextStep
                    // stays null and the survey ends. A current step missing from the list gives
                    // indexOf -1, so this test passes and the sequential next step is the first
                    // one.
                    if (presenter.steps.indexOf(lastStep) + 1 < presenter.steps.size()) {
                        Survey stepSurvey = presenter.survey;
                        Optional stepActions = OnboardingStepFinder.findLogicByType(stepSurvey, lastStep.getStepId());
                        if (stepActions.isPresent()) {
                            // An end action on this step ends the survey early, even when steps
                            // remain.
                            if (OnboardingStepFinder.findAction((OnboardingStepActions) stepActions.get(),
                                    new VideoStepHandler(presenter, lastStep), "end")
                                    .map(new FunctionMapper(23)).isPresent()) {
                                nextStep = null;
                            } else {
                                Optional jump = OnboardingStepFinder.findJumpAction(
                                        (OnboardingStepActions) stepActions.get(),
                                        new ActionDispatcher(17, presenter, lastStep));
                                Optional jumpTarget;
                                if (jump.isPresent()) {
                                    String to = ((OnboardingActionJump) jump.get()).getTo();
                                    // The jump search starts at the current step, clamped to 0
                                    // when indexOf returns -1 so subList does not throw, and steps
                                    // before it are not found. With steps a, b, c, d and current
                                    // b, a jump to d opens d, while a jump to a finds nothing and
                                    // falls back to c.
                                    int from = Math.max(presenter.steps.indexOf(lastStep), 0);
                                    List<OnboardingStep> steps = presenter.steps;
                                    Optional target = OnboardingStepFinder.findStep(null, to,
                                            steps.subList(from, steps.size()));
                                    if (target.isPresent()) {
                                        OnboardingStep targetStep = (OnboardingStep) target.get();
                                        // A target whose id is null is accepted; one with the
                                        // current step's id is refused and logged, which leaves
                                        // the sequential next step.
                                        if (targetStep.getStepId() == null
                                                || !targetStep.getStepId().equals(lastStep.getStepId())) {
                                            Ln.i("SurveyPresenter", "Jumping to step: %s", targetStep);
                                            jumpTarget = Optional.of(targetStep);
                                        } else {
                                            Ln.wtf("SurveyPresenter", "Cannot jump to the same step with id %s", to);
                                            jumpTarget = Optional.empty();
                                        }
                                    } else {
                                        Ln.wtf("SurveyPresenter", "Cannot find step with id %s", to);
                                        jumpTarget = Optional.empty();
                                    }
                                } else {
                                    jumpTarget = Optional.empty();
                                }
                                if (jumpTarget.isPresent()) {
                                    nextStep = (OnboardingStep) jumpTarget.get();
                                } else {
                                    // Fallback when no usable jump exists: the step right after
                                    // the current one, which the size check above guarantees
                                    // exists.
                                    nextStep = presenter.steps.get(presenter.steps.indexOf(presenter
                                            .currentStep) + 1);
                                }
                            }
                        } else {
                            nextStep = presenter.steps.get(presenter.steps.indexOf(presenter
                                    .currentStep) + 1);
                        }
                    } else {
                        nextStep = null;
                    }

                    if (nextStep != null) {
                        // currentStep is updated before openStep so that the next run of this task
                        // continues from the step now shown.
                        presenter.currentStep = nextStep;
                        presenter.openStep(nextStep);
                    } else {
                        // Params alternate name and value: Id with the survey id, then Value with
                        // the answers text.
                        Object[] params = new Object[4];
                        params[0] = "Id";
                        params[1] = presenter.survey.getId();
                        params[2] = "Value";
                        StringBuilder builder = new StringBuilder();
                        // Walks the survey's own step list rather than presenter.steps, covering
                        // every step the survey defines whether or not it was shown. Choice-type
                        // steps use their answer key, and all other types use their step id.
                        for (OnboardingStep step : presenter.survey.getSteps()) {
                            String key;
                            switch (step.getType()) {
                                case "goalChoice":
                                    key = ((OnboardingStepGoalChoice) step).getKey();
                                    break;
                                case "goalMultiChoice":
                                    key = ((OnboardingStepMultiChoiceGoal) step).getKey();
                                    break;
                                case "solvivex":
                                    key = ((OnboardingStepSolviVex) step).getKey();
                                    break;
                                default:
                                    key = step.getStepId();
                                    break;
                            }
                            // Steps without a key and answers that are empty are left out; each
                            // kept answer adds a line such as "mood: good" followed by a newline.
                            if (key != null) {
                                String surveyId = presenter.survey.getId();
                                UserStorage userStorage = presenter.userStorage;
                                String answerKey = UserStorage.surveyKey(surveyId, key);
                                String answer = userStorage.preferences.getString(answerKey, "");
                                if (StringUtils.isNotEmpty(answer)) {
                                    builder.append(key).append(": ").append(answer).append("\n");
                                }
                            }
                        }
                        params[3] = builder.toString();
                        tracker.trackEventLogged("Survey Ended", new Analytics.Params(params));
                        Task.call(new DispatchCallable(presenter, 29));
                    }
                }
                return null;
            }

            case 4: {
                DefaultBadgeStatusProvider presenter = (DefaultBadgeStatusProvider) payload;
                // Records when the tab was last opened, in milliseconds from the repository clock,
                // under one key per tab: a tab whose name() is HOME is stored under
                // lastTabOpen_HOME.
                DateTime now = presenter.tabRepository.now();
                UiStorage storage = presenter.dataSource;
                String key = "lastTabOpen_" + presenter.tab.name();
                long millis = now.getMillis();
                storage.storage.putLong(key, millis);
                return Boolean.TRUE;
            }

            case 5: {
                TabGroupConfig config = (TabGroupConfig) payload;
                // An empty saved selection returns null without a lookup.
                String savedSelection = config.tabNavigator.getValue();
                if (StringUtils.isNotEmpty(savedSelection)) {
                    return config.tabEvents.findByUid(savedSelection);
                }
                return null;
            }
            default: {
                SessionPresenter presenter = (SessionPresenter) payload;
                // A missing web tab config is logged and then thrown as IllegalStateException to
                // whoever runs call().
                Optional<WebTabConfig> webTabConfigOptional = presenter.view.get();
                if (!webTabConfigOptional.isPresent()) {
                    Ln.wtf("WebTabPresenter", "Config missing for web tab");
                    throw new IllegalStateException("Config missing for web tab");
                }
                String titleTmp = webTabConfigOptional.get().getUrl();
                String subtitleTmp = webTabConfigOptional.get().getBackgroundColor();

                // The url is kept in title and the background colour in subtitle. The url is
                // compared with equals and so must be non-null, while the colour may be null. TRUE
                // means either value changed and both were stored; FALSE means nothing changed.
                if (!titleTmp.equals(presenter.title) || !Objects.equals(subtitleTmp, presenter
                        .subtitle)) {
                    presenter.title = titleTmp;
                    presenter.subtitle = subtitleTmp;
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }

            }
        }
    }


}
