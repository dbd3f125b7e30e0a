/*
 * Turns user reports into operations on the OperationQueue. enqueueInAppMessage writes version,
 * device and user details into the diagnostics map, copies it, adds caller extras and queues an
 * in-app message operation. submitFeedback builds a per-report directory holding a copy of the app
 * database with note descriptions overwritten, an optional screenshot, the remote config and log
 * files, then queues a feedback operation pointing at those paths. Both paths use the shared
 * DiagnosticsCollector, and the message path writes into its info map each time it queues a
 * message.
 */
package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.data.Note;
import co.sylavik.shared.operation.InAppMessageOperation;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.feedback.UserFeedback;
import co.sylavik.shared.operation.feedback.UserFeedbackBuilder;
import co.sylavik.shared.operation.feedback.UserFeedbackMessageOperation;
import co.sylavik.shared.util.DiagnosticsCollector;
import co.sylavik.shared.util.JsonConverter;

import com.google.common.collect.ImmutableMap;
import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import app.config4.RemoteConfigStore;
import app.database.AppDatabase;
import app.database.DatabaseFactory;
import filestore.FileStore;
import app.language.LanguageManager;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import app.storage2.UserStorage;
import text.StringUtils;

@SuppressWarnings("WeakerAccess")
public final class FeedbackReporter {

    public final OperationQueue operationQueue;
    public final UserStorage userData;
    public final FunctionApi remoteApi;
    public final DiagnosticsCollector diagnostics;
    public final FileStore fileSystem;
    public final AppDatabase sessionStore;
    public final DatabaseFactory databaseFactory;
    public final RemoteConfigStore preferences;
    public final JsonConverter jsonMapper;
    public final LanguageManager appInfo;
    public Optional<String> pendingUserId = Optional.empty();

    public FeedbackReporter(OperationQueue operationQueue,
                            UserStorage userData,
                            FunctionApi remoteApi,
                            DiagnosticsCollector diagnostics,
                            FileStore fileSystem,
                            AppDatabase sessionStore,
                            DatabaseFactory databaseFactory,
                            RemoteConfigStore preferences,
                            JsonConverter jsonMapper,
                            LanguageManager appInfo) {
        this.operationQueue = operationQueue;
        this.userData = userData;
        this.remoteApi = remoteApi;
        this.diagnostics = diagnostics;
        this.fileSystem = fileSystem;
        this.sessionStore = sessionStore;
        this.databaseFactory = databaseFactory;
        this.preferences = preferences;
        this.jsonMapper = jsonMapper;
        this.appInfo = appInfo;
    }

    public final void enqueueInAppMessage(ImmutableMap extras, String message, String jobId, String popKind) {
        // An empty message queues nothing and leaves the diagnostics untouched.
        if (!StringUtils.isEmpty(message)) {
            // info starts as the diagnostics object's own map and is copied before extras are
            // added, so each queued message keeps its own data.
            Map info = diagnostics.info;
            diagnostics.deviceInfo.refresh();
            // The version code is a fixed value and is written into the shared diagnostics map
            // itself, before the copy below, so it stays there after the call.
            info.put("Version code", String.valueOf(38102));
            diagnostics.addDeviceInfo();
            diagnostics.addUserInfo();
            info = new LinkedHashMap(info);
            // With null extras the message carries only the diagnostics details.
            if (extras != null) {
                for (String key : (Set<String>) extras.keySet()) {
                    // Strips braces from each key: the first replace drops closing braces and the
                    // regex drops any that remain, so {user_id} becomes user_id. Each value is
                    // cast to String, so a non-string value throws ClassCastException.
                    String sanitizedKey = key
                            .replace("}", "")
                            .replaceAll("[{}]", "");
                    info.put(sanitizedKey, (String) extras.get(key));
                }
            }

            InAppMessageOperation.InAppMessageBuilder builder = InAppMessageOperation.newBuilder();
            builder.message = message;
            builder.inputId = jobId;
            builder.channelName = popKind;
            builder.data = info;
            InAppMessageOperation operation = new InAppMessageOperation(builder);
            operationQueue.enqueue(operation);
        }
    }

    @SuppressWarnings("Duplicates")
    public final void submitFeedback(String message, String logs, byte[] screenshot, boolean resubscribe) {
        UserFeedbackBuilder feedbackBuilder = new UserFeedbackBuilder(fileSystem,
                userData,
                sessionStore,
                databaseFactory,
                diagnostics,
                preferences,
                jsonMapper,
                appInfo);
        // A random UUID names both the report and its directory, report/ followed by the id, so
        // each report gets its own folder.
        String userFeedbackId = UUID.randomUUID().toString();
        String reportDir = "report/" + userFeedbackId;

        // The directory is created only when absent, and before any file is copied into it.
        if (!fileSystem.exists2(reportDir)) {
            fileSystem.createDirectory2(reportDir);
        }

        // Copies the live session database file into the report directory as sylavik.db; the edits
        // below act on this copy, not on the app's own database.
        fileSystem.copyFile(reportDir, "sylavik.db", fileSystem.getFile(sessionStore.getDatabase().getPath()));

        String databaseCopyPath = fileSystem.getFileAt(reportDir, "sylavik.db").getPath();

        // Overwrite every note description in the copied database before it is attached to the report
        SquidDatabase databaseCopy = databaseFactory.create(databaseCopyPath);
        Note template = new Note();
        Property.StringProperty descriptionField = Note.descriptionField;
        template.set(descriptionField, "Private");
        Criterion condition = descriptionField.eq("Private");
        // Sets the description to Private on every row whose description is not already Private;
        // under SQL comparison a null description does not match and is kept.
        databaseCopy.update(Criterion.not(condition), template);

        databaseCopy.close();

        String screenshotPath = null;

        // Without a screenshot, screenshotPath stays null in the feedback.
        if (screenshot != null) {
            fileSystem.writeBytes(reportDir, "screenshot.png", screenshot);
            screenshotPath = fileSystem.getFileAt(reportDir, "screenshot.png").getPath();
        }

        // The config file and the log files are written into the same report directory, and their
        // paths go into the feedback fields.
        String rcConfigPath = feedbackBuilder.writeRcConfig(reportDir);

        ArrayList logsFilesPaths = feedbackBuilder.collectLogFiles(reportDir);

        LinkedHashMap diagnosticsInfo = diagnostics.collectInfo(userData.getCurrentSkillLevelId());
        // A true resubscribe marks the report premium whatever the stored status is.
        boolean isPremium = resubscribe || userData.isPremium();
        UserFeedback.UserFeedbackFields fields = new UserFeedback.UserFeedbackFields();
        fields.feedbackId = userFeedbackId;
        fields.message = message;
        fields.screenshotPath = screenshotPath;
        fields.rcConfigPath = rcConfigPath;
        fields.databasePath = databaseCopyPath;
        fields.logsPaths = logsFilesPaths;
        // The logs argument is stored in the email field.
        fields.email = logs;
        fields.displayName = userData.getDisplayName();
        fields.isPremium = isPremium;
        // Diagnostics are collected afresh here for the current skill level rather than taken from
        // the in-app message map.
        fields.emailInfo = diagnosticsInfo;
        fields.appLanguage = appInfo.getLanguageTag();
        UserFeedback feedback = new UserFeedback(fields);

        UserFeedbackMessageOperation.OperationBuilder operationBuilder = UserFeedbackMessageOperation.newBuilder();
        operationBuilder.feedback = feedback;
        UserFeedbackMessageOperation operation = new UserFeedbackMessageOperation(operationBuilder);
        operationQueue.enqueue(operation);
    }
}
