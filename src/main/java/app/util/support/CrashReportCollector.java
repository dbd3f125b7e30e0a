package app.util.support;

import android.content.Context;

import app.storage2.UserStorage;
import auth.UserAuthManager;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import filestore.FileStore;

/**
 * What an error report is gathered from: the user, the stored files, the sign-in state, and the
 * feedback API the report goes out through.
 */
public final class CrashReportCollector {
    public final Context context;
    public final UserStorage userStorage;
    public final FileStore fileStore;
    public final UserAuthManager authManager;
    public final FeedbackReporter feedbackReporter;

    public CrashReportCollector(Context context, UserStorage userStorage, FileStore fileStore, UserAuthManager authManager, FeedbackReporter feedbackReporter) {
        this.context = context;
        this.userStorage = userStorage;
        this.fileStore = fileStore;
        this.authManager = authManager;
        this.feedbackReporter = feedbackReporter;
    }
}
