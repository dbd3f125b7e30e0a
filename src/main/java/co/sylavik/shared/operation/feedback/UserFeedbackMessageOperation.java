/*
 * Sends one user feedback report as a retryable operation. call asks the feedback API for upload
 * destinations for the attachment file names, uploads the rc config, database, logs and screenshot
 * in that order, submits the message details, and finally deletes the local copies, blocking until
 * the whole chain finishes. The four collaborators are transient and must be set through the
 * setters before call runs. Only an ApiException asks the executor to rerun it, and because
 * deletion is the last step, a failed run leaves the files in place for the next attempt.
 */
package co.sylavik.shared.operation.feedback;

import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.ListRemoteApi;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.data.source.remote.model.feedbackapi.FileUploadDestinationJson;
import co.sylavik.shared.data.source.remote.model.feedbackapi.FileUploadDestinationsJson;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.util.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import filestore.AsyncFileStore;
import filestore.FileStore;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

import events.NotificationEvent;

/**
 * Uploads the attachments of a user feedback and sends the feedback message.
 */
public class UserFeedbackMessageOperation extends Operation {
    /**
     * Must be non-null, with a non-null logsPaths, when call runs. The operation's equality and
     * hashing come from this field alone.
     */
    UserFeedback userFeedback;

    /**
     * Transient, so it is left out of the operation's serialized form. Each of these four
     * collaborators is null until its setter is called.
     */
    private transient ListRemoteApi feedbackApi;
    private transient FileStore fileStorage;
    private transient AsyncFileStore remoteFileStorage;
    private transient FeedbackReporter inAppMessageApi;

    public UserFeedbackMessageOperation() {
    }

    public UserFeedbackMessageOperation(OperationBuilder builder) {
        userFeedback = builder.feedback;
    }

    public static OperationBuilder newBuilder() {
        return new OperationBuilder();
    }

    private Task<String> uploadDatabase(FileUploadDestinationsJson fileUploadDestinations) {
        return uploadFile(userFeedback.databasePath, fileUploadDestinations);
    }

    private Task<String> uploadFile(String filePath, FileUploadDestinationsJson fileUploadDestinations) {
        if (filePath == null) {
            return Task.forResult(null);
        }

        // Keeps the part after the last slash, up to any question mark: "/files/f1/log.txt?v=2"
        // becomes "log.txt". A path with no slash does not match and stays as it is.
        String fileName = filePath.replaceFirst(".*/([^/?]+).*", "$1");
        Optional<FileUploadDestinationJson> uploadDestination = fileUploadDestinations.destinationForFileName(fileName);
        // A file name the server gave no destination for is skipped with a null result instead of
        // failing the chain.
        if (uploadDestination.isPresent()) {
            File file = fileStorage.getFile(filePath);
            return remoteFileStorage.writeFileAsync(uploadDestination.get().getUrl(), fileName, file);
        } else {
            return Task.forResult(null);
        }
    }

    private Task<NotificationEvent> uploadLogs(FileUploadDestinationsJson fileUploadDestinations) {
        ArrayList<Task<String>> taskList = new ArrayList<>();

        // All log uploads start together, and whenAll waits for them. The combined result is
        // replaced by the NotificationEvent.INSTANCE marker.
        for (String logsPath : userFeedback.logsPaths) {
            taskList.add(uploadFile(logsPath, fileUploadDestinations));
        }

        return Task.whenAll(taskList).onSuccess(completed -> NotificationEvent.INSTANCE);
    }

    /**
     * The logs step of the upload chain for DravoVioTask: the destinations are the ones the
     * completion source holds.
     */
    public static Task<NotificationEvent> invokeUploadLogs(UserFeedbackMessageOperation operation, TaskCompletionSource<FileUploadDestinationsJson> destinationTcs, Task<?> task) {
        return operation.uploadLogs(destinationTcs.getTask().getResult());
    }

    /** The database step of the upload chain: the destinations are the ones the holder keeps. */
    public static Task<String> invokeUploadDatabase(UserFeedbackMessageOperation operation, ValueHolder<FileUploadDestinationsJson> destinations, Task<?> task) {
        return operation.uploadDatabase(destinations.get());
    }

    private Task<String> uploadRcConfig(FileUploadDestinationsJson fileUploadDestinations) {
        return uploadFile(userFeedback.rcConfigPath, fileUploadDestinations);
    }

    /**
     * The first step of the upload chain, for OnboardingContinuation kind 9: keeps the fetched
     * destinations in the holder for the later steps and uploads the rc config to them.
     */
    public static Task<String> invokeUploadRcConfig(UserFeedbackMessageOperation operation, ValueHolder<FileUploadDestinationsJson> destinations, Task<?> task) {
        // Casts the previous task's result, so that task must have produced a
        // FileUploadDestinationsJson.
        destinations.set((FileUploadDestinationsJson) task.getResult());
        return operation.uploadRcConfig(destinations.get());
    }

    private Task<String> uploadScreenshot(FileUploadDestinationsJson fileUploadDestinations) {
        return uploadFile(userFeedback.screenshotPath, fileUploadDestinations);
    }

    /**
     * The screenshot step of the upload chain for TabsContinuation kind 3: the destinations are the
     * ones the completion source holds.
     */
    public static Task<String> invokeUploadScreenshot(UserFeedbackMessageOperation operation, TaskCompletionSource<FileUploadDestinationsJson> destinationTcs, Task<?> task) {
        return operation.uploadScreenshot(destinationTcs.getTask().getResult());
    }

    @Override
    public void call() throws Exception {
        // Shared between the chain steps: the first step stores the destinations, and every later
        // upload reads them from here.
        ValueHolder<FileUploadDestinationsJson> destinationTcs = new ValueHolder<>();

        // The names sent here come from getFileNames, which uses the same trimming as uploadFile,
        // so each attachment can be matched to its destination.
        Task<NotificationEvent> submitTask = feedbackApi.queryList(userFeedback.feedbackId, getFileNames())
                .onSuccessTask(task -> {
                    destinationTcs.set((FileUploadDestinationsJson) task.getResult());
                    return uploadRcConfig(destinationTcs.get());
                })
                .onSuccessTask(task -> uploadDatabase(destinationTcs.get()))
                .onSuccessTask(task -> uploadLogs(destinationTcs.get()))
                .onSuccessTask(task -> uploadScreenshot(destinationTcs.get()))
                .onSuccessTask(task -> submitFeedbackDetails(task))
                .onSuccess(task -> deleteLocalFiles(),
                        Task.IMMEDIATE_EXECUTOR);

        // Blocks the executor's thread until the chain ends. A failed step makes this throw, and
        // the executor then chooses between retry and removal.
        MiscUtils.getResult(submitTask);
    }

    /**
     * The upload task passed in is not read. The message, id, sender details, premium flag, email
     * info and language go out in one remote call.
     */
    private Task<Void> submitFeedbackDetails(Task<String> uploadTask) throws Exception {
        return inAppMessageApi.remoteApi
                .createFacebookShare(userFeedback.message,
                        userFeedback.feedbackId,
                        userFeedback.displayName,
                        userFeedback.email,
                        userFeedback.isPremium,
                        userFeedback.emailInfo,
                        userFeedback.appLanguage
                );
    }

    /** The message step of the upload chain, for LoginChainFunction kind 17. */
    public static Task<Void> invokeSubmitFeedbackDetails(UserFeedbackMessageOperation operation, Task<String> task) throws Exception {
        return operation.submitFeedbackDetails(task);
    }

    /** The last step of the upload chain, for OnboardingTask kind 22: the local files go. */
    public static NotificationEvent invokeDeleteLocalFiles(UserFeedbackMessageOperation operation, Task<?> task) {
        return operation.deleteLocalFiles();
    }

    private NotificationEvent deleteLocalFiles() {
        // Each optional attachment is deleted only when its path is set. The boolean returned by
        // delete is ignored, so a missing file does not stop the rest.
        if (userFeedback.rcConfigPath != null) {
            fileStorage.getFile(userFeedback.rcConfigPath).delete();
        }
        if (userFeedback.databasePath != null) {
            fileStorage.getFile(userFeedback.databasePath).delete();
        }
        for (String logsPath : userFeedback.logsPaths) {
            fileStorage.getFile(logsPath).delete();
        }
        if (userFeedback.screenshotPath != null) {
            fileStorage.getFile(userFeedback.screenshotPath).delete();
        }
        // The report entry is keyed by id: feedback id f1 gives the key report/f1.
        String reportKey = "report/" + userFeedback.feedbackId;
        fileStorage.getFileByKey(reportKey).delete();
        return NotificationEvent.INSTANCE;
    }

    /**
     * The order is database, rc config, logs, screenshot. Null paths are left out, but logsPaths
     * itself must be non-null.
     */
    private List<String> getFileNames() {
        List<String> fileNames = new ArrayList<>();

        if (userFeedback.databasePath != null) {
            addTrimmedFileName(fileNames, userFeedback.databasePath);
        }

        if (userFeedback.rcConfigPath != null) {
            addTrimmedFileName(fileNames, userFeedback.rcConfigPath);
        }

        userFeedback.logsPaths.stream().forEach(s -> addTrimmedFileName(fileNames, s));

        if (userFeedback.screenshotPath != null) {
            addTrimmedFileName(fileNames, userFeedback.screenshotPath);
        }

        return fileNames;
    }

    /**
     * Same pattern as uploadFile, so the names requested here match the names later looked up.
     */
    public static void addTrimmedFileName(List<String> fileNames, String s) {
        fileNames.add(
                s.replaceFirst(".*/([^/?]+).*", "$1")
        );
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // With any other throwable, the executor treats the failure as final and removes the
        // operation.
        return throwable instanceof ApiException;
    }

    public void setFeedbackApi(ListRemoteApi feedbackApi) {
        this.feedbackApi = feedbackApi;
    }

    public void setFileStorage(FileStore fileStorage) {
        this.fileStorage = fileStorage;
    }

    public void setRemoteFileStorage(AsyncFileStore remoteFileStorage) {
        this.remoteFileStorage = remoteFileStorage;
    }

    public void setInAppMessageApi(FeedbackReporter inAppMessageApi) {
        this.inAppMessageApi = inAppMessageApi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserFeedbackMessageOperation)) return false;
        UserFeedbackMessageOperation that = (UserFeedbackMessageOperation) o;
        // Delegates to UserFeedback equality, so two operations for reports with the same message
        // and feedbackId count as the same operation when the executor looks up its holder.
        return Objects.equals(userFeedback, that.userFeedback);
    }

    @Override
    public int hashCode() {
        return userFeedback != null ? userFeedback.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserFeedbackMessageOperation{" +
                "userFeedback='" + userFeedback.toString() + '\'' +
                '}';
    }

    /**
     * Only carries the feedback to the constructor, which keeps the reference without copying it.
     */
    public static final class OperationBuilder {
        public UserFeedback feedback;

    }
}
