/*
 * Serves as the continuation for many task chains across onboarding, surveys, tabs and feedback
 * operations. kind selects the behaviour, and owner and arg carry the objects it works on. Kind 2
 * re-schedules itself every 100 ms to drive the download progress until the journey download
 * finishes, the wait times out or the token is cancelled. Kinds 0, 2 and 4 to 7 return null. The
 * other kinds pass a value or a task to the next link in the chain.
 */
package onboarding4;

import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingContent;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepDownload;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.operation.SendMailOperation;
import co.sylavik.shared.operation.feedback.UserFeedbackMessageOperation;
import co.sylavik.shared.operation.feedback.chatbot.ChatbotFeedbackSendOperation;
import co.sylavik.shared.operation.update.UploadProfileNameAndPictureOperation;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.util.MiscUtils;

import app.ritual4.ActionDispatcher;
import app.support3.BackgroundTask;
import content2.BehaviourManager;
import app.tasks3.TaskCallable;
import cancellation.CancellationToken;
import app.onboarding.challenge.AlnoTraDependencies;
import app.onboarding.challenge.DownloadProgressTimer;
import app.onboarding.challenge.OnboardingStepFinder;
import app.ordering.DefaultItemOrdering;
import callbacks.ResultListener;
import app.home.TaskDispatcher;
import app.home.ScreenActionHandler;
import app.survey.SurveyPresenter;
import login.LoginChainFunction;
import tabs.TabsProvider;
import tabs.TabsProviderImpl;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;
import tasks.TaskCompletionSource;
import text.StringUtils;
import app.dispatch3.CallbackAdapter;
import app.dispatch3.MultiModeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class OnboardingContinuation implements Continuation {
    /**
     * kind selects the branch of then. owner and arg are cast to the types that branch expects, so
     * a mismatched pairing throws ClassCastException only when the task completes.
     */
    public final int kind;
    public final Object owner;
    public final Object arg;

    public OnboardingContinuation(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (this.kind) {
            case 0:
                OnboardingPresenter2 presenter = (OnboardingPresenter2) this.owner;
                OnboardingStep onboardingStep = (OnboardingStep) this.arg;
                // Once the journey download has finished, the onboarding's challenge step is
                // looked up and its input is resolved; without an input the presenter goes
                // straight to trackStart. Before the download finishes, the step must be an
                // OnboardingStepDownload. Its journey id is saved as the first DravoVio id when
                // non-empty, and ActionDispatcher 6 is posted.
                if (presenter.downloadMonitor.isJourneyDownloadFinished()) {
                    OnboardingStepFinder onboardingStepFinder = presenter.stepJumpResolver;
                    OnboardingContent onboardingContent = presenter.onboarding;
                    onboardingStepFinder.getClass();
                    Optional challengeStep = OnboardingStepFinder.findStep("challenge", null, onboardingContent.getSteps());
                    String id = presenter.onboarding.getId();
                    Optional<AlnoTraDependencies.AlnoTraInput> input = presenter.stepSelector.getChallengeInput(id, challengeStep);
                    if (input.isPresent()) {
                        // Input resolution runs on a background thread. ScreenActionHandler 8 runs
                        // only if that task succeeds.
                        Task.callInBackground(new TaskCallable(26, presenter, input)).doOnSuccess(new ScreenActionHandler(8, presenter, input)::onResult);
                    } else {
                        presenter.trackStart();
                    }
                } else {
                    OnboardingStepDownload onboardingStepDownload = (OnboardingStepDownload) onboardingStep;
                    if (StringUtils.isNotEmpty(onboardingStepDownload.getJourneyId())) {
                        presenter.journeyTracker.saveFirstDravoVioId(onboardingStepDownload.getJourneyId());
                    }
                    presenter.runOnView(new ActionDispatcher(6, presenter, onboardingStepDownload));
                }
                return null;
            case 1:
                OnboardingPresenter2 inputPresenter = (OnboardingPresenter2) this.owner;
                ValueHolder dravoVioSource = (ValueHolder) this.arg;
                inputPresenter.getClass();
                // The task result must be an AlnoTraDependencies.AlnoTraInput. A missing fallback skill
                // track is only logged, and the input is still returned so the chain goes on.
                AlnoTraDependencies.AlnoTraInput alnoTraInput = (AlnoTraDependencies.AlnoTraInput) task.getResult();
                // The lookup result is stored in the holder passed as arg, so later links in the
                // chain can read the DravoVio found by the fallback id, or null.
                dravoVioSource.set(inputPresenter.ruleEngine.getBookmarkRepository().findByUid(alnoTraInput.getFallbackDravoVioId()));
                if (!(dravoVioSource.get() != null)) {
                    Ln.e("OnboardingPresenter", "Onboarding id=%s: DravoVio with id=%s not available in DB", inputPresenter.onboarding.getId(), alnoTraInput.getFallbackDravoVioId());
                }
                return alnoTraInput;
            case 2:
                OnboardingPresenter2 progressPresenter = (OnboardingPresenter2) this.owner;
                CancellationToken cancellationToken = (CancellationToken) this.arg;
                DownloadProgressTimer downloadProgressTimer = progressPresenter.downloadTimer;
                // Polling stops as soon as the maximum wait is reached or the token is cancelled,
                // and MultiModeAdapter 23 is posted instead.
                if (!downloadProgressTimer.isMaxWaitReached() && !cancellationToken.isCancellationRequested()) {
                    progressPresenter.runOnView(new OnboardingListener(progressPresenter, 6));
                    // Each tick posts OnboardingListener 6 and advances the timer. While progress
                    // is at most 100, another tick is scheduled. Past 100, the chain completes
                    // only if the journey download is done; otherwise this call schedules no
                    // further tick.
                    downloadProgressTimer.updateProgress();
                    if (downloadProgressTimer.getProgress() <= 100) {
                        if (!downloadProgressTimer.isMaxWaitReached()) {
                            // Poll the download progress again after 100 ms
                            CancellationToken nextToken = progressPresenter.downloadTimer.getEventBuffer().getToken();
                            Task.delay(100L, nextToken).continueWith(new OnboardingContinuation(2, progressPresenter, nextToken), Task.UI_THREAD_EXECUTOR);
                        }
                    } else if (progressPresenter.downloadMonitor.isJourneyDownloadFinished()) {
                        // On completion the view receives CallbackAdapter 24, the event buffer is
                        // cancelled and CallbackAdapter 21 follows. Then, on the first step with
                        // email login needed, BackgroundTask 25 runs on the UI thread. Otherwise
                        // the download result is tracked and trackStart moves on.
                        progressPresenter.runOnView(new CallbackAdapter(24));
                        downloadProgressTimer.getEventBuffer().cancel();
                        progressPresenter.runOnView(new CallbackAdapter(21));
                        if (progressPresenter.getCurrentStepIndex() == 0 && progressPresenter.needsEmailLogin()) {
                            Task.call(new BackgroundTask(progressPresenter, 25), Task.UI_THREAD_EXECUTOR, null);
                        } else {
                            progressPresenter.trackDownloadResult();
                            progressPresenter.trackStart();
                        }
                    }
                } else {
                    progressPresenter.runOnView(new MultiModeAdapter(23));
                }
                return null;
            case 3:
                // Runs the owner Callable on the background executor with the arg token, and that
                // task becomes the next link of the chain.
                return Task.call((Callable) this.owner, Task.BACKGROUND_EXECUTOR, (CancellationToken) this.arg);
            case 4:
                OnboardingPresenter2 webViewPresenter = (OnboardingPresenter2) this.owner;
                OnboardingStepWebView onboardingStepWebView = (OnboardingStepWebView) this.arg;
                // The WebView step is shown only when the presenter still has a view and the task
                // result is null or false. A true result, or no view, logs the skip event and
                // continues with trackStart.
                if (webViewPresenter.hasView() && (task.getResult() == null || !((Boolean) task.getResult()).booleanValue())) {
                    webViewPresenter.analytics.trackEventLogged("Show WebView Onboarding", webViewPresenter.buildWebViewProperties(onboardingStepWebView));
                    webViewPresenter.runOnView(new TaggedCallback(onboardingStepWebView, 1));
                } else {
                    webViewPresenter.analytics.trackEventLogged("Skipped WebView Onboarding", webViewPresenter.buildWebViewProperties(onboardingStepWebView));
                    webViewPresenter.trackStart();
                }
                return null;
            case 5:
                DefaultItemOrdering habitPresenter = (DefaultItemOrdering) this.owner;
                UserHabit userHabit = (UserHabit) this.arg;
                habitPresenter.getClass();
                // Posts ActionDispatcher 10 with the owner and the habit once the prior task
                // completes, whatever its result.
                habitPresenter.runOnView(new ActionDispatcher(10, habitPresenter, userHabit));
                return null;
            case 6:
                SurveyPresenter surveyPresenter = (SurveyPresenter) this.owner;
                OnboardingStepVideo onboardingStepVideo = (OnboardingStepVideo) this.arg;
                surveyPresenter.getClass();
                // The polarity is reversed from kind 4. A null or true result loads the next
                // survey step at once. False runs TaskDispatcher 12 for the video step in the
                // background, then continues on the UI thread with LoginChainFunction 11.
                if (task.getResult() == null || ((Boolean) task.getResult()).booleanValue()) {
                    surveyPresenter.loadNextStep();
                } else {
                    Task.callInBackground(new TaskDispatcher(12, surveyPresenter, onboardingStepVideo)).continueWithTask(new LoginChainFunction(surveyPresenter, 11), Task.UI_THREAD_EXECUTOR, null);
                }
                return null;
            case 7:
                TabsProviderImpl tabsProviderImpl = (TabsProviderImpl) this.owner;
                TaskCompletionSource tabsSource = (TaskCompletionSource) this.arg;
                Map<Tab, Tab> cachedTabMap = tabsProviderImpl.cachedTabMap;
                // tabMapChanged is true when no map is cached yet or the cached map differs from
                // the task result. For example, a null cache gives true even when the lists match.
                boolean tabMapChanged = (cachedTabMap != null && cachedTabMap.equals(task.getResult())) ^ true;
                // Listeners are notified only when the tab list from tabsSource differs from the
                // cached list or the map changed. Both caches are replaced first, then each
                // listener is called while the provider's lock is held.
                if (!MiscUtils.listsEqual(tabsProviderImpl.cachedTabs, (List) tabsSource.getTask().getResult()) || tabMapChanged) {
                    tabsProviderImpl.cachedTabs = (List) tabsSource.getTask().getResult();
                    tabsProviderImpl.cachedTabMap = (Map) task.getResult();
                    synchronized (tabsProviderImpl.lock) {
                        for (TabsProvider.Listener listener : (ArrayList<TabsProvider.Listener>) tabsProviderImpl.listeners) {
                            listener.onTabsChanged();
                        }
                    }
                }
                return null;
            case 8:
                // Kinds 8 to 11 pass the completed task to the owner operation's static step
                // method, with arg as its extra input, and return whatever that step returns.
                return SendMailOperation.sendMailTemplate((SendMailOperation) this.owner, (Map) this.arg, task);
            case 9:
                return UserFeedbackMessageOperation.invokeUploadRcConfig((UserFeedbackMessageOperation) this.owner, (ValueHolder) this.arg, task);
            case 10:
                return ChatbotFeedbackSendOperation.uploadLogsStep((ChatbotFeedbackSendOperation) this.owner, (ValueHolder) this.arg, task);
            case 11:
                return UploadProfileNameAndPictureOperation.saveProfileNameStep((UploadProfileNameAndPictureOperation) this.owner, (String) this.arg, task);
            case 12:
                BehaviourManager behaviourManager = (BehaviourManager) this.owner;
                TriggeredEvent triggeredEvent = (TriggeredEvent) this.arg;
                behaviourManager.getClass();
                // Runs app.ordering.BackgroundTask 7 for the triggered event on the manager's own
                // executor and returns that task.
                return Task.call(new app.ordering.BackgroundTask(7, behaviourManager, triggeredEvent), behaviourManager.executor, null);
            case 13:
                Task sourceTask = (Task) this.owner;
                ResultListener resultListener = (ResultListener) this.arg;
                Executor executor = Task.BACKGROUND_EXECUTOR;
                sourceTask.getClass();
                // The source task receives the result first, and the listener then builds the next
                // task from the same result.
                sourceTask.trySetResult(task.getResult());
                return (Task) resultListener.onResult(task.getResult());
            default:
                // The default kind ignores the completed task, passes the stored arg to the owner
                // listener and returns the task the listener builds.
                ResultListener defaultListener = (ResultListener) this.owner;
                Executor defaultExecutor = Task.BACKGROUND_EXECUTOR;
                return (Task) defaultListener.onResult(this.arg);
        }
    }
}
