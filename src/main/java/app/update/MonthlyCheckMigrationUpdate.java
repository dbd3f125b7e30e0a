/*
 * Migrates monthly check answers in BaseStorage from "propertyQuestion_monthly_check_" keys to
 * "monthlyCheck_" keys by handing each matching entry to MonthlyCheckEntryConsumer.
 */
package app.update;

import app.storage2.BaseStorage;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class MonthlyCheckMigrationUpdate implements UpdateTask {
    public final Supplier2<BaseStorage> storageProvider;

    public MonthlyCheckMigrationUpdate(Supplier2<BaseStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public final void execute() throws Exception {
        // The consumer receives this instance and writes through the same storageProvider that
        // supplied the entries.
        this.storageProvider.get()
                .getByPrefix("propertyQuestion_monthly_check_")
                .forEach(new MonthlyCheckEntryConsumer(this));
    }
}
