/*
 * Downloads trainings by id, using DownloadManagerBase's map. downloadTraining builds one task
 * chain that runs from observeDownload through several dispatch steps to its success and error
 * handlers. onTrainingDownloadEnd lets DownloadEndHandler notify the callback and drop the entry.
 * The constructor stores repositories, remote sources, a file store, an end listener and a
 * language manager.
 */
package app.download;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.TrainingRemoteSource;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;

import java.io.File;
import java.util.Optional;

import app.callbacks4.ActionHandler;
import app.agenda.MultiActionHandler;
import app.camera.TaskDispatcher;
import app.congrat.SwitchCallback;
import filestore.FileStore;
import app.language.LanguageManager;
import app.cyvonia.ActionDispatcher;
import app.cyvonia.CallbackDispatcher;
import events.NotificationEvent;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;
import tasks.Task;
import tasks.ValueHolder;
import text.StringUtils;

public final class TrainingDownloadManager extends DownloadManagerBase {
    private static final String TAG = "TrainingDownloadManager";
    public final TrainingRepository2 fileStore;
    public final TrainingStepRepository remoteStore;
    public final FileStore dataSource;
    public final TrainingRemoteSource remoteApi;
    public final TrainingStepRemoteSource fileApi;
    public final DownloadEndListener listener;
    public final LanguageManager eventBus;

    public TrainingDownloadManager(final TrainingRepository2 trainingRepository, final TrainingStepRepository trainingStepRepository, final TrainingRemoteSource remoteSource, final TrainingStepRemoteSource transformer, final FileStore fileStore, final DownloadEndListener listener, final LanguageManager languageManager) {
        super();
        // Field names differ from the argument types: fileStore holds the training repository,
        // remoteStore the step repository, dataSource the file store, remoteApi the remote source
        // and fileApi the step remote source.
        this.fileStore = trainingRepository;
        this.remoteStore = trainingStepRepository;
        this.dataSource = fileStore;
        this.remoteApi = remoteSource;
        this.fileApi = transformer;
        this.listener = listener;
        this.eventBus = languageManager;
    }

    public boolean isTrainingFile(String path) {
        // An empty or null path gives false without touching the file store; otherwise only the
        // file's name, without its directory, is passed along with "training".
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        final File file = new File(path);
        return dataSource.deleteFile("training", file.getName());
    }

    /**
     * stateHolder is shared by the TaskDispatcher and MultiActionHandler steps: the first stores the
     * download state in it, the second reads it back.
     * trainingId is passed to the first step and the final three.
     */
    public Task<NotificationEvent> downloadTraining(final String trainingId) {
        Ln.d(TAG, "Download training start: %s", trainingId);
        final ValueHolder stateHolder = new ValueHolder<>();
        // The TaskDispatcher step runs only after observeDownload succeeds. The two map steps and
        // ActionDispatcher then work on its result, the two doOnSuccess steps follow on success,
        // and the doOnError step receives any failure.
        return observeDownload(trainingId)
                .onSuccessTask((tasks.Continuation) done -> (Task) new TaskDispatcher(11, this, stateHolder, trainingId).then(done.getResult()))
                .map(new ActionHandler(8))
                .map(new MultiActionHandler(20, this, stateHolder))
                .then(new ActionDispatcher(this, 11))
                .doOnSuccess(new SwitchCallback(14, this, trainingId))
                .doOnSuccess(new MultiActionHandler(19, this, trainingId))
                .doOnError(error -> new CallbackDispatcher(15, this, trainingId).onFailure(error));
    }

    public void onTrainingDownloadEnd(final String id, final boolean success) {
        Ln.d(TAG, "Download training end: %s ; success: %b", id, success);
        // An id that is not in the map is ignored, and the task from Task.forResult below is not
        // kept.
        Optional.ofNullable(downloads.get(id)).ifPresent(new DownloadEndHandler(this, success, id));
        Task.forResult(null);
    }
}
