/*
 * Sync use case for training content, registered under the content id "training" with sync order
 * 2; its flags make only the initial sync required. Initial sync goes through syncWithPolicy: it
 * fetches trainings through the repository, then chains two background steps that are told whether
 * the mode is FORCE_UPDATE. syncWithMode fetches and passes the result, with the mode, to a
 * SwitchCallback. Both initialSync2 and syncWithMode end with NotificationEvent.INSTANCE.
 * markDownloaded updates one training's download state and persists it through the training store.
 */
package app.galdalia;

import sync.SyncMode;

import co.sylavik.shared.data.Training;

import loaders.CircleLoader;

import app.callbacks4.MultiActionHandler;

import app.repository.RepositoryTaskContinuation;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;

import auth.SignOutStep;

import tasks.Task;
import tasks.Continuation;

import events.NotificationEvent;

import app.congrat.SwitchCallback;

import co.sylavik.shared.data.enums.DownloadState;

import sync.SyncListeners;
import sync.SyncUseCase;

public final class GaldaLiaStrategy extends SyncUseCase
{
    /**
     * These fields are public so that helper objects built with this instance can reach the
     * stores; RefreshTrainingsFunction, for example, reads categoryStore.
     */
    public final TrainingListRepository repository;
    public final TrainingRepository2 trainingStore;
    public final TrainingStepRepository categoryStore;
    public final SyncListeners syncPolicy;
    
    public GaldaLiaStrategy(final TrainingListRepository repository, final TrainingRepository2 trainingStore, final TrainingStepRepository categoryStore, final SyncListeners syncPolicy) {
        this.repository = repository;
        this.trainingStore = trainingStore;
        this.categoryStore = categoryStore;
        this.syncPolicy = syncPolicy;
    }
    
    @Override
    public final String getContentId() {
        return "training";
    }
    
    @Override
    public final int getSyncOrder() {
        return 2;
    }
    
    @Override
    public final Task<NotificationEvent> initialSync2() {
        // CONSIDER_UPDATE_TIME is not FORCE_UPDATE, so both chained steps receive false. The Void
        // result is replaced by NotificationEvent.INSTANCE.
        return this.syncWithPolicy(SyncMode.CONSIDER_UPDATE_TIME).onSuccess(completed -> NotificationEvent.INSTANCE);
    }
    
    /**
     * Of the four sync flags, only isInitialSyncRequired returns true. Daily, onboarding and
     * subsequent syncs are all off for this content.
     */
    @Override
    public final boolean isDailySyncRequired() {
        return false;
    }
    
    @Override
    public final boolean isInitialSyncRequired() {
        return true;
    }
    
    @Override
    public final boolean isOnboardingRequired() {
        return false;
    }
    
    @Override
    public final boolean isSubsequentSyncEnabled() {
        return false;
    }
    
    /**
     * Only a training whose state is still NONE and whose available-offline flag is set becomes
     * DOWNLOADED and is persisted. Any other training is neither changed nor written.
     */
    public final void markDownloaded(final Training training) {
        if (training.getDownloadState() == DownloadState.NONE && training.get(Training.isAvailableOfflineProperty)) {
            final DownloadState downloaded = DownloadState.DOWNLOADED;
            // The state is stored as its enum name string, not as the enum itself.
            final String name = downloaded == null ? null : downloaded.name();
            training.set(Training.downloadStateProperty, name);
            this.trainingStore.database.persist(training);
        }
    }
    
    @Override
    public final Task<NotificationEvent> syncNow() {
        // The callable runs with selector 14, then MultiActionHandler 6 starts the forced sync,
        // which the returned task follows.
        return Task.callInBackground(new CircleLoader(this, 14)).then(new MultiActionHandler(this, 6));
    }
    
    @Override
    public final Task<NotificationEvent> syncWithMode(final SyncMode syncMode) {
        // The fetched result goes to a SwitchCallback with selector 10 and the mode, and only then
        // is the value replaced by NotificationEvent.INSTANCE.
        return this.repository.fetchTrainings(syncMode).onSuccess((Continuation) completed -> new SwitchCallback(10, this, syncMode).apply(completed.getResult())).onSuccess(completed -> NotificationEvent.INSTANCE);
    }
    
    public final Task<Void> syncWithPolicy(final SyncMode syncMode) {
        // Both steps run on the background executor, and each receives true only for FORCE_UPDATE.
        // onSuccessTask chains them, so the SignOutStep starts only after the task from the
        // RepositoryTaskContinuation completes.
        return this.repository.fetchTrainings(syncMode).onSuccessTask(new RepositoryTaskContinuation(3, this, syncMode == SyncMode.FORCE_UPDATE), Task.BACKGROUND_EXECUTOR).onSuccessTask(new SignOutStep(1, this, syncMode == SyncMode.FORCE_UPDATE), Task.BACKGROUND_EXECUTOR);
    }
}
