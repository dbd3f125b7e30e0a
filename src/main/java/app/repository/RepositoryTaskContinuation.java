/*
 * Runs one of six task follow-ups chosen by kind, each casting value to the object it acts on and
 * passing force along. Kind 0 merges a fetched list of remote trainings into the local database:
 * it sorts them into deletions and refreshes, requests their assets, deletes and persists rows,
 * and hands the affected asset lists to the FileStore. Kinds 1 to 4 forward a task result or the
 * force flag to a presenter, downloader or loader. The default kind decides on the UI thread
 * whether the today screen refreshes its feed.
 */
package app.repository;

import app.core.BaseLayer;
import app.sync.remote.RemoteContentApi;
import holdout.Holdout;
import app.home.HomeView;
import app.home.TodayPresenter;
import loaders.CircleLoader;
import app.onboarding.RemoteConfigDownloader;
import app.onboarding2.OnboardingActionTask;
import alnevel.AlneVel;
import com.yahoo.squidb.sql.Query;
import tasks.Continuation;
import tasks.Task;
import app.galdalia.GaldaLiaStrategy;
import mvp.View2;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.enums.DownloadState;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.TrainingRemoteSource;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;
import co.sylavik.shared.util.ImmutablePair;
import co.sylavik.shared.util.RuntimeAssert;

import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;

import feed2.FeedCancelTask;
import feed2.FeedPresenter;

import filestore.FileStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class RepositoryTaskContinuation implements Continuation {
    public final int kind;
    public final Object value;
    public final boolean force;

    public RepositoryTaskContinuation(int kind, Object value, boolean force) {
        this.kind = kind;
        this.value = value;
        this.force = force;
    }

    @Override
    public final Object then(Task task) throws ApiException {
        switch (this.kind) {
            case 0: {
                TrainingRepository2 trainingRepository = (TrainingRepository2) this.value;
                boolean forceRefresh = this.force;
                // Must run on the sync executor, because the database reads and writes below run
                // inline.
                RuntimeAssert.assertOnSyncExecutor();
                ArrayList<ImmutablePair> refreshed = new ArrayList<>();
                ArrayList<Training> deleted = new ArrayList<>();
                // The antecedent task must have produced a List of RemoteTraining; a remote
                // deletion that has no local row is ignored.
                for (RemoteTraining remoteTraining : (List<RemoteTraining>) task.getResult()) {
                    Optional<Training> localTraining = Optional.ofNullable(trainingRepository.getTrainingByUid(remoteTraining.getObjectId()));
                    TrainingRemoteSource remoteSource = trainingRepository.remoteSource;
                    if (remoteTraining.isDeleted()) {
                        if (localTraining.isPresent()) {
                            deleted.add(localTraining.get());
                        }
                    } else {
                        boolean isPresent = localTraining.isPresent();
                        // A training is refreshed when forced, when it is new locally, or when its
                        // local update time is strictly older; for example, local 1000 ms against
                        // remote 2000 ms refreshes, while equal times are skipped unless force is
                        // set.
                        if (forceRefresh || !isPresent || localTraining.get().getUpdatedAt().getMillis() < remoteTraining.getUpdatedAt()) {
                            // Because && binds tighter than ||, a known training also gets its
                            // sound track requested when it is already DOWNLOADED, or when it is
                            // NONE and the remote copy is available offline. A new training gets
                            // it only when available offline, and every other case requests the
                            // two images alone.
                            if ((isPresent ? localTraining.get().getDownloadState() == DownloadState.NONE && remoteTraining.isAvailableOffline() || localTraining.get().getDownloadState() == DownloadState.DOWNLOADED : remoteTraining.isAvailableOffline())) {
                                RemoteFile imageFile = remoteTraining.getImageFile();
                                String assetName = BaseLayer.getPlatformAsset(Training.class);
                                RemoteContentApi downloader = remoteSource.api;
                                downloader.uploadAsset(imageFile, null, assetName);
                                downloader.uploadAsset(remoteTraining.getBigImageFile(), null, BaseLayer.getPlatformAsset(Training.class));
                                downloader.uploadAsset(remoteTraining.getSoundTrackFile(), null, BaseLayer.getPlatformAsset(Training.class));
                            } else {
                                RemoteFile imageFile = remoteTraining.getImageFile();
                                String assetName = BaseLayer.getPlatformAsset(Training.class);
                                RemoteContentApi downloader = remoteSource.api;
                                downloader.uploadAsset(imageFile, null, assetName);
                                downloader.uploadAsset(remoteTraining.getBigImageFile(), null, BaseLayer.getPlatformAsset(Training.class));
                            }
                            // The local training, or null, is paired with its remote copy so the
                            // persist loop below can tell updates from inserts.
                            refreshed.add(new ImmutablePair(localTraining.orElse(null), remoteTraining));
                        }
                    }
                }
                Ln.d("TrainingRepository", "Syncing Trainings. Deleted: %d, refreshed: %d", Integer.valueOf(deleted.size()), Integer.valueOf(refreshed.size()));
                ArrayList filesToDelete = new ArrayList<>();
                SquidDatabase database = trainingRepository.database;
                // Deletions run before refreshes; their asset lists are built with no remote side
                // and passed to createDirectories in one batch.
                for (Training training : deleted) {
                    Object[] args = new Object[1];
                    args[0] = training.getUid();
                    Ln.d("TrainingRepository", "Removing local Training: %s", args);
                    database.deleteWhere(Training.class, Training.idProperty.eq(training.getUid()));
                    filesToDelete.addAll(TrainingRepository2.buildAssetList(training, null));
                }
                FileStore fileStore = trainingRepository.settings;
                fileStore.createDirectories(filesToDelete);
                ArrayList filesToRefresh = new ArrayList<>();
                Iterator<ImmutablePair> iterator = refreshed.iterator();
                while (iterator.hasNext()) {
                    ImmutablePair pair = iterator.next();
                    Training training = (Training) pair.first;
                    RemoteTraining remoteTraining = (RemoteTraining) pair.second;
                    // A known training is re-read into the same object before merging; if its row
                    // is gone, the previously loaded values are kept.
                    if (training != null) {
                        Query query = Query.select(Training.columns);
                        query.where(Training.idProperty.eq(training.getUid()));
                        SquidCursor cursor = database.query(Training.class, query);
                        try {
                            if (cursor.getCount() != 0) {
                                cursor.moveToFirst();
                                training.readPropertiesFromCursor(cursor);
                            }
                        } finally {
                            cursor.close();
                        }
                    } else {
                        // For a new training the uid is looked up again, and that result goes to
                        // buildAssetList and toLocalTraining together with the remote copy.
                        training = trainingRepository.getTrainingByUid(remoteTraining.getObjectId());
                    }
                    filesToRefresh.addAll(TrainingRepository2.buildAssetList(training, remoteTraining));
                    database.persist(trainingRepository.remoteSource.toLocalTraining(training, remoteTraining));
                }
                fileStore.createDirectories(filesToRefresh);
                return null;
            }
            case 1: {
                FeedPresenter feedPresenter = (FeedPresenter) this.value;
                // A FeedCancelTask is started before the posts are read; the result must be a
                // non-null List, since its size is logged.
                Task.call(new FeedCancelTask(feedPresenter, 0));
                List posts = (List) task.getResult();
                Ln.i("FeedPresenter", "Loaded %d posts from remote", Integer.valueOf(posts.size()));
                // Posts and force reach the view through an OnboardingActionTask of kind 2, and
                // the returned task is already complete with a null result.
                feedPresenter.runOnView(new OnboardingActionTask(feedPresenter, posts, this.force, 2));
                return Task.forResult(null);
            }
            case 2: {
                RemoteConfigDownloader remoteConfigDownloader = (RemoteConfigDownloader) this.value;
                // A faulted task, a null result, or a Holdout in any state other than 2 falls back
                // to fetchConfig with force; only state 2 starts a CircleLoader in the background.
                if (task.isFaulted() || task.getResult() == null || ((Holdout) task.getResult()).getState() != 2) {
                    return remoteConfigDownloader.fetchConfig(this.force);
                }
                return Task.callInBackground(new CircleLoader(remoteConfigDownloader, 10));
            }
            case 3:
                // The antecedent result is not read; only force is passed on.
                return ((GaldaLiaStrategy) this.value).trainingStore.fetchTrainings(null, this.force);
            case 4: {
                AlneVel alneVel = (AlneVel) this.value;
                // The antecedent must have produced a Habit, or the cast throws.
                return alneVel.loadHabitsForRitual((Habit) task.getResult(), this.force);
            }
            default: {
                TodayPresenter todayPresenter = (TodayPresenter) this.value;
                RuntimeAssert.assertOnUiThread();
                Task<Void> result = null;
                View2 view = todayPresenter.getView();
                if (view != null) {
                    HomeView homeView = (HomeView) view;
                    // Null is returned with no refresh when the view is detached, when the task
                    // faulted, or when the presenter is active and force is false.
                    if (!task.isFaulted() && (!todayPresenter.active || this.force)) {
                        result = todayPresenter.refreshFeed();
                    }
                }
                return result;
            }
        }
    }
}
