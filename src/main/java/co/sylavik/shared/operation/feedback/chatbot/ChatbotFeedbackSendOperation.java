/*
 * Sends a chatbot feedback report in four steps. It asks the feedback API for upload destinations
 * for the report's files, then uploads the rc config, the database and each log to them in that
 * order, and finally deletes the local copies. call() chains these steps as task continuations,
 * and each continuation rethrows a fault from the step before, so a failed step skips the
 * remaining uploads and the deletion. The destinations fetched first are kept in a ValueHolder
 * that every later step reads. The file store, remote file store and API are transient and must be
 * injected through the setters before call().
 */
package co.sylavik.shared.operation.feedback.chatbot;

import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.ListRemoteApi;
import co.sylavik.shared.data.source.remote.model.feedbackapi.FileUploadDestinationJson;
import co.sylavik.shared.data.source.remote.model.feedbackapi.FileUploadDestinationsJson;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.util.MiscUtils;

import filestore.AsyncFileStore;
import filestore.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

public class ChatbotFeedbackSendOperation extends Operation {

    public static final class Builder {
        public ChatbotFeedbackJson feedback;
    }

    /**
     * These are transient, so they are not part of the serialized state, and equals ignores them;
     * call() needs all three set.
     */
    protected transient AsyncFileStore remoteFileStorage;
    protected transient FileStore fileStorage;
    protected transient ListRemoteApi feedbackApi;
    /**
     * The report to send; every step reads its paths or id, so it must be non-null, with a
     * non-null logs list, before call().
     */
    ChatbotFeedbackJson feedback;

    public ChatbotFeedbackSendOperation() {
    }

    public ChatbotFeedbackSendOperation(Builder builder) {
        feedback = builder.feedback;
    }

    @Override
    public void call() throws Exception {
        // Filled once by the first continuation, so the database and logs steps reuse the same
        // destinations without another API call.
        final ValueHolder<FileUploadDestinationsJson> destinationsHolder = new ValueHolder<>();

        // The API gets the feedback id with the bare file names from getFileNames, and the names
        // uploadFile later looks up are built with the same pattern.
        final Task<Void> task = feedbackApi.queryList(feedback.getFeedbackId(), getFileNames()).continueWithTask(t -> {
            if (t.isFaulted()) throw t.getError();
            destinationsHolder.set((FileUploadDestinationsJson) t.getResult());
            final FileUploadDestinationsJson filesDestinations = destinationsHolder.get();
            return uploadRcConfig(filesDestinations);
        }).continueWithTask(t -> {
            if (t.isFaulted()) throw t.getError();
            final FileUploadDestinationsJson filesDestinations = destinationsHolder.get();
            return uploadDatabase(filesDestinations);
        }).continueWithTask(t -> {
            if (t.isFaulted()) throw t.getError();
            final FileUploadDestinationsJson filesDestinations = destinationsHolder.get();
            return uploadLogs(filesDestinations);
        }).continueWith(t -> {
            if (t.isFaulted()) throw t.getError();
            return deleteLocalFiles();
        }, Task.IMMEDIATE_EXECUTOR);
        // The operation's outcome is taken from the last task of the chain, which carries any
        // fault rethrown by the steps above.
        MiscUtils.getResult(task);
    }

    /** The last step of the upload chain, for OnboardingTask kind 23: the local files go. */
    public static Void deleteLocalFilesStep(ChatbotFeedbackSendOperation operation, Task<?> task) {
        return operation.deleteLocalFiles();
    }

    /**
     * Null rc config and database paths are skipped, as uploadFile skips them. File.delete reports
     * failure by returning false rather than throwing, so a missing file does not stop the rest.
     * The report file is found by key rather than by path, as report/ followed by the feedback id,
     * for example report/42.
     */
    private Void deleteLocalFiles() {
        if (feedback.getRcConfigPath() != null) {
            fileStorage.getFile(feedback.getRcConfigPath()).delete();
        }
        if (feedback.getDatabasePath() != null) {
            fileStorage.getFile(feedback.getDatabasePath()).delete();
        }
        for (String logPath: feedback.getLogsPaths()) {
            fileStorage.getFile(logPath).delete();
        }
        final String reportKey = "report/" + feedback.getFeedbackId();
        final File reportFile = fileStorage.getFileByKey(reportKey);
        reportFile.delete();
        return null;
    }

    /**
     * Builds the names in the order database, rc config, logs. The pattern keeps the last path
     * segment up to any '?', so /data/logs/app.log?v=2 gives app.log, while a path with no '/'
     * does not match and is kept whole.
     */
    private List<String> getFileNames() {
        final List<String> keys = new ArrayList<>();
        if (feedback.getDatabasePath() != null) {
            final String databaseFileName = feedback.getDatabasePath().replaceFirst(
                    ".*/([^/?]+).*", "$1");
            keys.add(databaseFileName);
        }
        if (feedback.getRcConfigPath() != null) {
            final String rcConfigFileName = feedback.getRcConfigPath().replaceFirst(
                    ".*/([^/?]+).*", "$1");
            keys.add(rcConfigFileName);
        }
        feedback.getLogsPaths().stream()
                .forEach(path -> keys.add(path.replaceFirst(".*/([^/?]+).*", "$1")));
        return keys;
    }

    /** Adds the file name of path to keys, as getFileNames does for each log path. */
    public static void addFileName(String path, List<String> keys) {
        keys.add(path.replaceFirst(".*/([^/?]+).*", "$1"));
    }

    /**
     * The first step of the upload chain for DravoVioTask: keeps the fetched destinations in the
     * completion source for the later steps and uploads the rc config to them.
     */
    public static Task<String> uploadRcConfigStep(ChatbotFeedbackSendOperation operation, TaskCompletionSource<FileUploadDestinationsJson> destinationTcs, Task<?> task) {
        // The destinations go into the completion source first, so this step and the later ones
        // read them through its task.
        destinationTcs.setResult((FileUploadDestinationsJson) task.getResult());
        return operation.uploadRcConfig(destinationTcs.getTask().getResult());
    }

    public Task<String> uploadRcConfig(FileUploadDestinationsJson filesDestinations) {
        return uploadFile(feedback.getRcConfigPath(), filesDestinations);
    }

    public Task<String> uploadDatabase(FileUploadDestinationsJson filesDestinations) {
        return uploadFile(feedback.getDatabasePath(), filesDestinations);
    }

    /**
     * The database step of the upload chain for TabsContinuation kind 4: the destinations are the
     * ones the completion source holds.
     */
    public static Task<String> uploadDatabaseStep(ChatbotFeedbackSendOperation operation, TaskCompletionSource<FileUploadDestinationsJson> destinationTcs, Task<?> task) {
        return operation.uploadDatabase(destinationTcs.getTask().getResult());
    }

    /**
     * Yields a null result without uploading when the path is null or the API gave no destination
     * for its name, so a file the server did not ask for does not fault the chain.
     */
    public Task<String> uploadFile(String filePath, FileUploadDestinationsJson filesDestinations) {
        if (filePath == null) {
            return Task.forResult(null);
        }
        // The file name is the last path segment, without any query part
        final String fileName = filePath.replaceFirst(".*/([^/?]+).*", "$1");
        final Optional<FileUploadDestinationJson> destinationJson = filesDestinations.destinationForFileName(fileName);
        if (destinationJson.isPresent()) {
            final File file = fileStorage.getFile(filePath);
            // Writes the local file at that path to the destination URL under its bare file name.
            return remoteFileStorage.writeFileAsync(destinationJson.get().getUrl(), fileName, file);
        }
        return Task.forResult(null);
    }

    /**
     * The logs step of the upload chain, for OnboardingContinuation kind 10: the destinations are
     * the ones the holder keeps.
     */
    public static Task<Void> uploadLogsStep(ChatbotFeedbackSendOperation operation, ValueHolder<FileUploadDestinationsJson> destinations, Task<?> task) {
        return operation.uploadLogs(destinations.get());
    }

    /**
     * Every log upload is started before any is awaited, and the combined task from Task.whenAll
     * stands for all of them; an empty log list adds no uploads.
     */
    public Task<Void> uploadLogs(FileUploadDestinationsJson filesDestinations) {
        final List<Task<String>> logUploadTasks = new ArrayList<>();
        for (String logPath : feedback.getLogsPaths()) {
            final Task<String> logUploadTask = uploadFile(logPath, filesDestinations);
            logUploadTasks.add(logUploadTask);
        }
        return Task.whenAll(logUploadTasks);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatbotFeedbackSendOperation)) {
            return false;
        }
        ChatbotFeedbackSendOperation that = (ChatbotFeedbackSendOperation) o;
        return Objects.equals(feedback, that.feedback);
    }

    @Override
    public int hashCode() {
        return feedback != null ? feedback.hashCode() : 0;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return throwable instanceof ApiException;
    }

    @Override
    public String toString() {
        return "ChatbotFeedbackSendOperation{" +
                "feedback=" + feedback +
                '}';
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setRemoteFileStorage(AsyncFileStore remoteFileStorage) {
        this.remoteFileStorage = remoteFileStorage;
    }

    public void setFileStorage(FileStore fileStorage) {
        this.fileStorage = fileStorage;
    }

    public void setFeedbackApi(ListRemoteApi feedbackApi) {
        this.feedbackApi = feedbackApi;
    }
}
