package presenter;

import java.util.List;

import app.download.DownloadManagerBase;
import app.download.TrainingDownloadManager;
import app.ui.dialogs.TaskCallable;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;
import app.storage2.UserStorage;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.enums.DownloadState;
import model.TrainingData;
import tasks.Task;

/**
 * Loads a training with its steps for the training screen and downloads its files, reporting the
 * progress to the attached view.
 */
public final class TrainingPresenter implements DownloadManagerBase.DownloadCallback {
    public final TrainingRepository2 trainingRepository;
    public final TrainingStepRepository trainingStepRepository;
    public final TrainingDownloadManager downloadManager;
    public final UserStorage userStorage;
    public TrainingView view;
    /** The training last loaded, null until loadTraining runs. */
    public String trainingId;
    /** What was last read of it, null until read. */
    public TrainingData trainingData;

    public TrainingPresenter(TrainingRepository2 trainingRepository, TrainingStepRepository trainingStepRepository,
            TrainingDownloadManager downloadManager, UserStorage userStorage) {
        this.trainingRepository = trainingRepository;
        this.trainingStepRepository = trainingStepRepository;
        this.downloadManager = downloadManager;
        this.userStorage = userStorage;
    }

    public void attachView(TrainingView view) {
        this.view = view;
    }

    public void detachView(TrainingView view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    /** Reads the training and its steps off the main thread; the view gets them on it. */
    public void loadTraining(String trainingId) {
        this.trainingId = trainingId;
        Task.callInBackground(() -> readTraining(trainingId)).continueWith(task -> {
            trainingData = task.getResult();
            if (view != null && task.getResult() != null) {
                view.onTrainingDownloaded(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Downloads the training's files. Progress goes to the view; at the end the training is read
     * again: shown when the download succeeded, refreshed and reported as failed otherwise.
     */
    public void downloadTraining(String trainingId) {
        downloadManager.downloadWithCallback(trainingId, this);
        downloadManager.downloadTraining(trainingId)
                .continueWith(task -> new Object[] {task.isFaulted(), readTraining(trainingId)}, Task.BACKGROUND_EXECUTOR)
                .continueWith(task -> {
                    Object[] result = task.getResult();
                    TrainingData data = (TrainingData) result[1];
                    if (view == null || data == null) {
                        return null;
                    }
                    if ((Boolean) result[0]) {
                        view.onTrainingRefreshed(data);
                        view.showDownloadError();
                    } else {
                        view.onTrainingShown(data);
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    /** Playback starts: the view gets the training as it is stored now. */
    public void onStartTraining() {
        String id = trainingId;
        Task.callInBackground(() -> readTraining(id)).continueWith(task -> {
            if (view != null && task.getResult() != null) {
                view.onTrainingDataReceived(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /** Deletes the training's downloaded files; the view gets it read again afterwards. */
    public void removeDownload(String trainingId) {
        Task.callInBackground(new TaskCallable(20, downloadManager, trainingId))
                .continueWith(task -> readTraining(trainingId), Task.BACKGROUND_EXECUTOR)
                .continueWith(task -> {
                    if (view != null && task.getResult() != null) {
                        view.onTrainingRefreshed((TrainingData) task.getResult());
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    /** Null when no training has this id. */
    public TrainingData readTraining(String trainingId) {
        Training training = trainingRepository.getTrainingByUid(trainingId);
        if (training == null) {
            return null;
        }
        List<TrainingStep> steps = trainingStepRepository.getStepsByTrainingUid(trainingId);
        long totalDuration = 0L;
        for (TrainingStep step : steps) {
            Long duration = step.getDuration();
            if (duration != null) {
                totalDuration += duration;
            }
        }
        Integer progress = downloadManager.getProgress(trainingId);
        boolean locked = Boolean.TRUE.equals(training.getIsPremium()) && !userStorage.isPremium();
        return new TrainingData(training, steps, totalDuration, training.getDownloadState() == DownloadState.DOWNLOADED,
                downloadManager.isInProgress(trainingId), progress == null ? 0L : progress, locked);
    }

    @Override
    public void onError(String id) {
    }

    @Override
    public void onComplete(String id) {
    }

    @Override
    public void onProgress(int progress, String id, Integer snapshotProgress) {
        Task.UI_THREAD_EXECUTOR.execute(() -> {
            if (view != null) {
                view.setStartViewProgress(progress);
            }
        });
    }
}
