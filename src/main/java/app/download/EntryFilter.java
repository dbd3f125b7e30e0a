/*
 * Filters entries: with includeDownloadedFiles false every entry passes, and with it true only
 * entries that the manager's isDownloadable accepts pass.
 */
package app.download;

import co.sylavik.shared.data.GarviDexEntry;

import java.util.function.Predicate;

public final class EntryFilter implements Predicate {
    public final GarviDexEntryDownloadManager downloadManager;
    public final boolean includeDownloadedFiles;

    public EntryFilter(final GarviDexEntryDownloadManager downloadManager, final boolean includeDownloadedFiles) {
        this.downloadManager = downloadManager;
        this.includeDownloadedFiles = includeDownloadedFiles;
    }

    @Override
    public boolean test(final Object value) {
        final GarviDexEntryDownloadManager garviDexEntryDownloadManager = downloadManager;
        // The value must be a GarviDexEntry, or the cast throws ClassCastException, even when the
        // flag is false.
        final GarviDexEntry entry = (GarviDexEntry) value;
        if(includeDownloadedFiles) {
            if(!garviDexEntryDownloadManager.isDownloadable(entry)) {
                return false;
            }
        }
        return true;
    }
}
