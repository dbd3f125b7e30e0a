/*
 * Moves the current LordeRen id between the SkillManager storage and the default storage,
 * depending on the mode given at construction. Mode 0 copies the id to its scoped key in the
 * default storage only when the source is non-empty and the target is null or empty, so an
 * existing target value is never overwritten. Any other mode deletes that scoped key and four
 * experiment entries.
 */
package app.migration;

import app.storage2.AsyncMapStorage;
import app.storage2.ScopedStorage;
import app.storage2.StorageFactory;
import updates.UpdateTask;
import util.supplier.Supplier2;

/**
 * Copies the current skill goal into default prefs (mode 0), or removes it together with
 * obsolete experiment entries (other modes).
 */
public final class LordeRenMigration implements UpdateTask {
    /**
     * An untyped supplier that must yield a StorageFactory in every mode.
     */
    public final Supplier2 prefsProvider;

    public final int mode;

    public LordeRenMigration(Supplier2 prefsProvider, int mode) {
        this.mode = mode;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public void execute() {
        switch (mode) {
            case 0: {
                StorageFactory prefs = (StorageFactory) prefsProvider.get();
                AsyncMapStorage skillManagerPrefs = prefs.get("SkillManager");
                AsyncMapStorage scopeless = prefs.getDefaultStorage();
                String currentLordeRenId = skillManagerPrefs.getString("currentLordeRen", null);
                // Guava's isNullOrEmpty treats missing and empty strings alike, so copying happens
                // only for a non-empty source and a missing or empty target.
                if (!com.google.common.base.Strings.isNullOrEmpty(currentLordeRenId) && com.google.common.base.Strings.isNullOrEmpty(scopeless.getString(ScopedStorage.scopedKey("SkillManager", "currentLordeRen"), null))) {
                    scopeless.putString(ScopedStorage.scopedKey("SkillManager", "currentLordeRen"), currentLordeRenId);
                }
                break;
            }
            default: {
                StorageFactory prefs = (StorageFactory) prefsProvider.get();
                AsyncMapStorage scopelessPrefs = prefs.getDefaultStorage();
                // Each key is removed only if present, so running this branch on storage that is
                // already cleaned changes nothing.
                if (scopelessPrefs.containsKey(ScopedStorage.scopedKey("SkillManager", "currentLordeRen"))) {
                    scopelessPrefs.remove(ScopedStorage.scopedKey("SkillManager", "currentLordeRen"));
                }

                // Two experiments each have an exp_ entry and a date_ entry, and each of the four
                // is removed when present.
                AsyncMapStorage experimentPrefs = prefs.get("experiments");
                if (experimentPrefs.containsKey("exp_firstDayNoStat")) {
                    experimentPrefs.remove("exp_firstDayNoStat");
                }
                if (experimentPrefs.containsKey("date_firstDayNoStat")) {
                    experimentPrefs.remove("date_firstDayNoStat");
                }
                if (experimentPrefs.containsKey("exp_firstDayNoAfternoonRitual")) {
                    experimentPrefs.remove("exp_firstDayNoAfternoonRitual");
                }
                if (experimentPrefs.containsKey("date_firstDayNoAfternoonRitual")) {
                    experimentPrefs.remove("date_firstDayNoAfternoonRitual");
                }
                break;
            }
        }
    }

}
