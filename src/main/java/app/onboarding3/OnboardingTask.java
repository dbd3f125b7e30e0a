/*
 * A single Continuation class serves many unrelated call sites. kind picks the branch, and target
 * is cast to the type that branch expects, so a kind paired with the wrong target fails with
 * ClassCastException when the task completes. Kinds 0 to 23 each have their own branch, and any
 * other kind falls to the default, which treats target as a Runnable. Several branches only hand
 * the view an action through withView, while others chain further tasks, log outcomes or turn
 * faults into results.
 */
package app.onboarding3;

import app.callbacks4.MultiActionHandler;
import app.tortano.FeedViewAction;
import app.dispatch2.LorviTroPresenter;
import app.dispatch2.SwitchingHandler;
import app.dispatch3.MultiModeAdapter;
import app.habit.create.TaskResultAction;
import app.habit.presenter.HabitPresenter;
import app.home.HomeActions;
import app.home.OnboardingTaskCallable;
import app.home.ScreenActionHandler;
import app.inappmessage.BackgroundTask;
import app.onboarding.challenge.DownloadProgressTimerImpl;
import app.ordering.DefaultItemOrdering;
import app.presenter.feature.SkillLevelPresenter2;
import app.presenter.feature.SkillLevelPresenterImpl;
import app.presenter.feature.SkillLevelRepositoryPresenter;
import app.presenter.feature.TagSet;
import app.presenter3.ViewUpdate;
import app.ritual2.RitualCallable;
import app.ritual4.ActionDispatcher;
import app.settings3.SettingsSyncTask;
import app.settings4.ConfigSettingPresenter;
import app.settings4.ScreenPresenter;
import app.settings4.SettingsSectionsLoader;
import app.sync4.RemoteSyncScheduler;
import app.sync4.SyncAction;
import app.tabs.navigation.TabsPresenter;
import app.tabs4.TopBarPresenterImpl;
import app.today.TodayPresenterImpl;
import ritual.RitualStatsPresenter;
import onboarding4.OnboardingPresenter2;
import uri.UriBuilder;

import cancellation.CancellationToken;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.OperationTask;
import co.sylavik.shared.operation.UploadProfileToBackendIfMissingOperation;
import co.sylavik.shared.operation.base.OperationExecutor;
import co.sylavik.shared.operation.feedback.UserFeedbackMessageOperation;
import co.sylavik.shared.operation.feedback.chatbot.ChatbotFeedbackSendOperation;

import com.google.common.collect.ImmutableList;

import events.NotificationEvent;

import java.util.Optional;
import java.util.concurrent.ExecutorService;

import presenter.TrainingPresenter;

import model.TrainingData;

import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

public final class OnboardingTask implements Continuation {
    public final int kind;
    public final Object target;

    /**
     * Only the caller sets the pairing of target and kind; nothing here checks that the two match.
     */
    public OnboardingTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) throws Exception {
        Object t;
        Task task2 = task;
        switch (this.kind) {
            // Used by OnboardingPresenterImpl.loadDownloadState on the UI thread; it ignores the
            // task and returns null.
            case 0:
                OnboardingPresenterImpl onboardingPresenter = (OnboardingPresenterImpl) this.target;
                onboardingPresenter.withView(new MultiActionHandler(onboardingPresenter, 24));
                return null;
            case 1:
                TodayPresenterImpl todayPresenter = (TodayPresenterImpl) this.target;
                // The completed task is passed into the view action, so its result or fault is
                // read there rather than here.
                todayPresenter.withView(new ViewUpdate(6, task2));
                return null;
            case 2:
                RitualStatsPresenter ritualStatsPresenter = (RitualStatsPresenter) this.target;
                ritualStatsPresenter.withView(new TaskResultAction(1, task2));
                return null;
            case 3:
                TopBarPresenterImpl topBarPresenter = (TopBarPresenterImpl) this.target;
                topBarPresenter.withView(new ScreenActionHandler(6, topBarPresenter, task2));
                return null;
            case 4:
                HabitPresenter habitPresenter = (HabitPresenter) this.target;
                habitPresenter.withView(new MultiModeAdapter(20));
                return null;
            // The target is the download's cancellation token. A requested cancellation takes
            // priority over both fault and success and produces a cancelled task. Otherwise the
            // incoming task is passed through unchanged, so a fault still reaches later
            // continuations.
            case 5:
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                CancellationToken cancellationToken = (CancellationToken) this.target;
                if (cancellationToken.isCancellationRequested()) {
                    Ln.i("OnboardingPresenter", "Downloading content cancelled", new Object[0]);
                    t = Task.cancelled();
                } else if (task2.isFaulted()) {
                    Ln.i("OnboardingPresenter", "Downloading content failed", new Object[0]);
                    t = task2;
                } else {
                    Ln.i("OnboardingPresenter", "Downloading content succeeded", new Object[0]);
                    t = task2;
                }
                return t;
            case 6:
                // Scheduled by DownloadProgressTimerImpl.start after maxWaitSeconds. The download
                // is cancelled only when the timer is cancellable, no loading step is active and a
                // cancellation source exists, and maxWaitTimerFired is set only in that case.
                DownloadProgressTimerImpl downloadProgressTimerImpl = (DownloadProgressTimerImpl) this.target;
                Ln.d("DownloadProgressTimerImpl", "Maximum Wait Time Countdown reached", new Object[0]);
                if (downloadProgressTimerImpl.cancellable && !downloadProgressTimerImpl.onboardingPrefs.isLoadingStep() && downloadProgressTimerImpl.eventBuffer != null) {
                    downloadProgressTimerImpl.maxWaitTimerFired = true;
                    Ln.d("DownloadProgressTimerImpl", "Cancel Download Content Task", new Object[0]);
                    downloadProgressTimerImpl.eventBuffer.cancel();
                }
                // Returned in every case, whether or not cancellation happened.
                return NotificationEvent.INSTANCE;
            case 7:
                LorviTroPresenter lorviTroPresenter = (LorviTroPresenter) this.target;
                lorviTroPresenter.withView(new FeedViewAction(6, task2));
                return null;
            case 8:
                UriBuilder uriBuilder = (UriBuilder) this.target;
                // On failure the error is logged and the URI is still built, just without the
                // subscription_status parameter.
                if (task2.isFaulted()) {
                    Ln.e("GetQuestionnaireUrlWithParamsUseCase", "Error getting subscriptionStatus" + task2.getError().getMessage());
                } else {
                    uriBuilder.addQueryParam("subscription_status", (String) task2.getResult());
                }
                return uriBuilder.build();
            case 9:
                DefaultItemOrdering defaultItemOrdering = (DefaultItemOrdering) this.target;
                // currentGroup is set from the result before the background work is started.
                defaultItemOrdering.currentGroup = (Ritual) task2.getResult();
                return Task.callInBackground(new BackgroundTask(defaultItemOrdering, 24)).continueWith(new SettingsSyncTask(defaultItemOrdering, 5), Task.UI_THREAD_EXECUTOR, null);
            case 10:
                RemoteSyncScheduler remoteSyncScheduler = (RemoteSyncScheduler) this.target;
                Ritual ritual = (Ritual) task2.getResult();
                // Both value holders are shared by the background callable and the UI-thread
                // continuation.
                ValueHolder firstSource = new ValueHolder();
                ValueHolder secondSource = new ValueHolder();
                // The chained task is returned, so outer continuations wait for the SyncAction
                // step to finish.
                return Task.callInBackground(new RitualCallable(remoteSyncScheduler, ritual, secondSource, firstSource, 3)).continueWith(new SyncAction(remoteSyncScheduler, ritual, firstSource, secondSource), Task.UI_THREAD_EXECUTOR, null);
            case 11:
                ConfigSettingPresenter configSettingPresenter = (ConfigSettingPresenter) this.target;
                configSettingPresenter.withView(new TaskResultAction(5, task2));
                return null;
            case 12:
                SettingsSectionsLoader settingsSectionsLoader = (SettingsSectionsLoader) this.target;
                // A faulted task and an empty Optional both lead to loadSubscriptionFor(null);
                // only a present value is passed on.
                if (!task2.isFaulted() && ((Optional) task2.getResult()).isPresent()) {
                    return settingsSectionsLoader.loadSubscriptionFor((String) ((Optional) task2.getResult()).get());
                }
                return settingsSectionsLoader.loadSubscriptionFor(null);
            case 13:
                ScreenPresenter screenPresenter = (ScreenPresenter) this.target;
                screenPresenter.withView(new ActionDispatcher(13, screenPresenter, task2));
                return null;
            case 14:
                SkillLevelPresenter2 skillLevelPresenter = (SkillLevelPresenter2) this.target;
                TagSet tagSet = (TagSet) task2.getResult();
                // Returns the background task itself, so the chain waits for it.
                return Task.callInBackground(new OnboardingTaskCallable(10, skillLevelPresenter, tagSet));
            case 15:
                SkillLevelRepositoryPresenter skillLevelRepositoryPresenter = (SkillLevelRepositoryPresenter) this.target;
                skillLevelRepositoryPresenter.withView(new SwitchingHandler(11));
                return null;
            case 16:
                SkillLevelPresenterImpl skillLevelPresenterImpl = (SkillLevelPresenterImpl) this.target;
                skillLevelPresenterImpl.withView(new ScreenActionHandler(15, skillLevelPresenterImpl, task2));
                return null;
            case 17:
                TabsPresenter tabsPresenter = (TabsPresenter) this.target;
                // A null tab list is logged and returned as null without touching the view.
                if (tabsPresenter.tabs == null) {
                    Ln.wtf("NavigationTabsPresenter", "tabList empty, should not happen", new Object[0]);
                    return tabsPresenter.tabs;
                }
                // A missing central tab config is only logged; the view is still updated and the
                // tabs are returned.
                if (tabsPresenter.tabs.contains(Tab.CENTRAL) && !tabsPresenter.centralTabConfig.get().isPresent()) {
                    Ln.wtf("NavigationTabsPresenter", "tab `CENTRAL` exists but `config_central_tab` is missing ", new Object[0]);
                }
                tabsPresenter.withView(new HomeActions(15, tabsPresenter, task2));
                t = tabsPresenter.tabs;
                return t;
            case 18:
                TrainingPresenter trainingPresenter = (TrainingPresenter) this.target;
                TrainingData trainingData = trainingPresenter.trainingData;
                // Without a view the data callback is skipped, but a training that is downloading
                // is still hooked to this presenter as the download callback.
                if (trainingPresenter.view != null) {
                    trainingPresenter.view.onTrainingDataReceived(trainingData);
                }
                // Download progress is listened to only while the training is downloading.
                if (trainingData.downloading) {
                    String uid = trainingData.training.getUid();
                    trainingPresenter.downloadManager.downloadWithCallback(uid, trainingPresenter);
                    return null;
                }
                return null;
            case 19:
                OperationQueue operationQueue = (OperationQueue) this.target;
                ExecutorService executorService = OperationQueue.executor;
                // Runs the next OperationTask for the queue on the queue's shared executor, not on
                // the thread that finished the previous task.
                return Task.call(new OperationTask(operationQueue, 0), OperationQueue.executor, null);
            case 20:
                // Kinds 20, 22 and 23 delegate to static helpers on the operation class and pass
                // them the finished task.
                return UploadProfileToBackendIfMissingOperation.onFixAffectedUserResult((UploadProfileToBackendIfMissingOperation) this.target, task2);
            case 21:
                OperationExecutor operationExecutor = (OperationExecutor) this.target;
                boolean faulted = task2.isFaulted();
                String str = operationExecutor.tag;
                // Both outcomes return null, so a failure of stopAndRemovePendingOperations is
                // logged here and not passed on.
                if (faulted) {
                    Ln.e(str, task2.getError(), "stopAndRemovePendingOperations() failed: " + task2.getError().getMessage(), new Object[0]);
                    return null;
                }
                Ln.d(str, "stopAndRemovePendingOperations() finished", new Object[0]);
                return null;
            case 22:
                return UserFeedbackMessageOperation.invokeDeleteLocalFiles((UserFeedbackMessageOperation) this.target, task2);
            case 23:
                return ChatbotFeedbackSendOperation.deleteLocalFilesStep((ChatbotFeedbackSendOperation) this.target, task2);
            default:
                // Any kind outside 0 to 23 lands here. The runnable is posted to the UI thread
                // before the outcome is checked, so it runs on success and on failure. A fault is
                // then rethrown; otherwise the result is passed on.
                Runnable runnable = (Runnable) this.target;
                Task.UI_THREAD_EXECUTOR.execute(runnable);
                if (task2.isFaulted()) {
                    throw task2.getError();
                }
                return task2.getResult();
        }
    }
}
