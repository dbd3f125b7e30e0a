/*
 * Folds a legacy habit-completion day counter in the "analytics" storage into the matching event
 * counter, then deletes the legacy key.
 */
package app.update;

import app.storage2.AsyncMapStorage;
import app.storage2.StorageFactory;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class MergeHabitCompleteCountUpdate implements UpdateTask {
    public final Supplier2<StorageFactory> storageFactoryProvider;

    public MergeHabitCompleteCountUpdate(Supplier2<StorageFactory> storageFactoryProvider) {
        this.storageFactoryProvider = storageFactoryProvider;
    }

    @Override
    public final void execute() throws Exception {
        AsyncMapStorage analyticsApi = this.storageFactoryProvider.get()
                .get("analytics");
        int oldUniqueCount = analyticsApi.getInt("habit_complete_unique_days_count", 0);
        analyticsApi.putInt("eventUniqueDailyCount_Habit Complete",
                analyticsApi.getInt("eventUniqueDailyCount_Habit Complete", 0) + oldUniqueCount);
        // The legacy key is removed only after the sum is written, so a later run adds 0 instead
        // of counting the same days twice.
        analyticsApi.remove("habit_complete_unique_days_count");
    }
}
