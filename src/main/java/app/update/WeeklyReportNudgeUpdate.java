/*
 * Clears weekly report and nudge state. It removes a nudge key from the UI storage and a
 * weekly-report follow key from the base storage, resets the "weekly_report" feature flag, and
 * deletes stored weekly reports through the file store. Each key is removed only when present,
 * while the flag reset and the deletion run every time.
 */
package app.update;

import app.storage2.BaseStorage;
import app.storage2.UiStorage;
import co.sylavik.shared.config.Feature;
import filestore.FileStore;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class WeeklyReportNudgeUpdate implements UpdateTask {
    /**
     * The two storages come from providers resolved at run time, while feature and fileStore are
     * passed in as ready objects.
     */
    public final Supplier2<UiStorage> uiStorageProvider;
    public final Supplier2<BaseStorage> baseStorageProvider;
    public final Feature feature;
    public final FileStore fileStore;

    public WeeklyReportNudgeUpdate(Supplier2<UiStorage> uiStorageProvider,
                                   Supplier2<BaseStorage> baseStorageProvider,
                                   Feature feature,
                                   FileStore fileStore) {
        this.uiStorageProvider = uiStorageProvider;
        this.baseStorageProvider = baseStorageProvider;
        this.feature = feature;
        this.fileStore = fileStore;
    }

    @Override
    public final void execute() throws Exception {
        // The UI storage is reached through its storage field, a BaseStorage.
        BaseStorage baseStorage = this.uiStorageProvider.get().storage;
        if (baseStorage.containsKey("show_sphere_nudge_lorvitro")) {
            baseStorage.remove("show_sphere_nudge_lorvitro");
        }

        BaseStorage baseStorage1 = this.baseStorageProvider.get();
        if (baseStorage1.containsKey("IS_USER_FOLLOWING_WEEKLY_REPORT")) {
            baseStorage1.remove("IS_USER_FOLLOWING_WEEKLY_REPORT");
        }
        //reset the weekly report feature flag
        feature.resetFlag("weekly_report");

        // Runs even when neither key was present.
        fileStore.deleteWeeklyReports();
    }
}
