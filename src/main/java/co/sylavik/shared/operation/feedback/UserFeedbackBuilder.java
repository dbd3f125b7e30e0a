/*
 * Prepares attachment files for a feedback report by writing or copying data into the FileStore
 * area named by the feedback id and returning the resulting paths. writeRcConfig serializes the
 * RemoteConfigStore's key and value pairs to JSON, and collectLogFiles copies the files listed
 * under Logs. The returned paths are plain strings for the caller to attach.
 */
package co.sylavik.shared.operation.feedback;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JsonConverter;
import co.sylavik.shared.util.DiagnosticsCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config4.RemoteConfigStore;

import app.database.DatabaseFactory;

import app.database.AppDatabase;

import app.storage2.UserStorage;

import app.language.LanguageManager;

import filestore.FileStore;

public final class UserFeedbackBuilder {

    public final FileStore fileStorage;
    public final AppDatabase rcConfigStorage;
    public final DatabaseFactory settingsStorage;
    public final RemoteConfigStore preferences;
    public final JsonConverter jsonSerializer;

    public UserFeedbackBuilder(
                               FileStore fileStorage,
                               UserStorage userStorage,
                               AppDatabase rcConfigStorage,
                               DatabaseFactory settingsStorage,
                               DiagnosticsCollector diagnosticsCollector,
                               RemoteConfigStore preferences,
                               JsonConverter jsonSerializer,
                               LanguageManager languageManager) {

        this.fileStorage = fileStorage;
        this.rcConfigStorage = rcConfigStorage;
        this.settingsStorage = settingsStorage;
        this.preferences = preferences;
        this.jsonSerializer = jsonSerializer;
    }

    public final String writeRcConfig(String feedbackId) {

        FileStore storage = fileStorage;

        String fileName = "rc_config.json";

        Map<String, String> json = new HashMap<>();

        RemoteConfigStore prefs = preferences;

        // Each key returned by getKeysWithPrefix is read back through getString, so every value
        // goes into the JSON as a string.
        for (String key : prefs.getKeysWithPrefix("")) {
            json.put(key, prefs.getString(key));
        }

        String rcJson;
        try {
            // A JSONStructureException from either the serialization or the write makes the method
            // return null instead of a path, so callers must treat null as meaning no config file.
            rcJson = jsonSerializer.serialize(json, Map.class);
            storage.writeText(feedbackId, fileName, rcJson);
        } catch (JSONStructureException e) {
            Ln.e("UserFeedbackBuilder", e, "Cannot copy RC config");
            return null;
        }
        // The path is resolved from the store rather than built by hand, so it matches where
        // writeText put rc_config.json for this feedback id.
        return storage.getFileAt(feedbackId, fileName).getPath();
    }

    public final ArrayList<String> collectLogFiles(String feedbackId) {
        ArrayList<String> collectedLogs = new ArrayList<>();

        FileStore fileStore = fileStorage;

        // Each file under Logs is copied under its own name into the feedback's area. With no log
        // files, the returned list is empty.
        List<File> logsFiles = fileStore.listFiles("Logs");

        for (File logsFile : logsFiles) {
            fileStore.copyFile(feedbackId, logsFile.getName(), logsFile);
            collectedLogs.add(fileStore.getFileAt(feedbackId, logsFile.getName()).getPath());
        }

        return collectedLogs;
    }
}
