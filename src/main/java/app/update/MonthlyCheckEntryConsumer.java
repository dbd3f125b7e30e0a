/*
 * Moves one stored entry to its new key. A key with a String value has its value written under
 * "monthlyCheck_" plus the part after the prefix, and the old key is removed. Entries with
 * non-String values are left untouched.
 */
package app.update;

import java.util.function.BiConsumer;

public final class MonthlyCheckEntryConsumer implements BiConsumer {
    public final MonthlyCheckMigrationUpdate outer;

    public MonthlyCheckEntryConsumer(MonthlyCheckMigrationUpdate outer) {
        this.outer = outer;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        String str = (String) obj;
        MonthlyCheckMigrationUpdate monthlyCheckMigrationUpdate = this.outer;
        if (obj2 instanceof String) {
            // strip the "propertyQuestion_monthly_check_" prefix
            String substring = str.substring(31);
            // Example: the key propertyQuestion_monthly_check_q1 becomes monthlyCheck_q1 with the
            // same value.
            monthlyCheckMigrationUpdate.storageProvider.get()
                    .putString("monthlyCheck_" + substring, (String) obj2);
            // The old key is removed only after the new one is written, so an exception in
            // putString leaves the original value in place.
            monthlyCheckMigrationUpdate.storageProvider.get()
                    .remove(str);
        }
    }
}
