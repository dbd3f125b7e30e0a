/*
 * Builds an ErrorReporter from five injected suppliers. Each get resolves every supplier once,
 * passes the results to a new CrashReportCollector, installs a DefaultLogger as the shared
 * reporting log and then opens the report queue. If opening fails, it deletes the stored queue
 * file and tries once more. If that fails too, the queue is null, but the reporter is built in
 * every case.
 */
package app.support3;

import android.content.Context;

import app.storage2.UserStorage;
import app.util.support.CrashReportCollector;
import auth.UserAuthManager;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import common.DefaultLogger;
import filestore.FileStore;
import inject.CachedSupplier;
import inject.InstanceProvider;
import modules.FileStoreProvider;
import queue.ReportQueue;
import reporting.ErrorReporter;
import reporting.ReportingSetup;
import util.supplier.Supplier2;

import java.io.File;
import java.io.IOException;

public final class ErrorReporterFactory implements dagger.internal.Provider {

    public final Supplier2<Context> context;
    public final Supplier2<UserStorage> userStorage;
    public final Supplier2<FileStore> fileStore;
    public final Supplier2<UserAuthManager> userAuthManager;
    public final Supplier2<FeedbackReporter> apiClientProvider;

    public ErrorReporterFactory(InstanceProvider context, CachedSupplier userStorage2, FileStoreProvider fileStore2, CachedSupplier authManager, Supplier2 apiClientProvider2) {
        this.context = context;
        this.userStorage = userStorage2;
        this.fileStore = fileStore2;
        this.userAuthManager = authManager;
        this.apiClientProvider = apiClientProvider2;
    }

    @Override
    public final Object get() {
        // The suppliers are called in field order, once each; every get builds a new collector and
        // a new reporter.
        Context provideContext = this.context.get();
        UserStorage provideUserStorage = this.userStorage.get();
        FileStore provideFileStore = this.fileStore.get();
        UserAuthManager provideAuthManager = this.userAuthManager.get();
        FeedbackReporter provideApiClient = this.apiClientProvider.get();
        CrashReportCollector collector = new CrashReportCollector(provideContext, provideUserStorage, provideFileStore, provideAuthManager, provideApiClient);
        // ReportingSetup.log is static, so each get replaces the logger for all reporting code; it
        // is set before openQueue so the failure branch below can log through it.
        ReportingSetup.log = new DefaultLogger();
        ReportQueue reportQueue;
        try {
            reportQueue = ReportingSetup.openQueue(provideContext);
        } catch (IOException e) {
            // Retry once after removing the stored queue file.
            try {
                // The path is the app files directory followed by reports/report_queue; deleting
                // the file discards any stored reports before the second attempt.
                File file = new File(provideContext.getFilesDir().getPath() + File.separator + "reports", "report_queue");
                if (file.exists()) {
                    file.delete();
                }
                reportQueue = ReportingSetup.openQueue(provideContext);
            } catch (IOException e2) {
                // Both attempts failed, so the reporter is built with a null queue.
                ReportingSetup.log.d("ACRA init failed , cannot create queue.", e);
                reportQueue = null;
            }
        }
        return new ErrorReporter(provideContext, reportQueue, collector);
    }
}
