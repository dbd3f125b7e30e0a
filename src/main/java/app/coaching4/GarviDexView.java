/*
 * Contract for the series screen that the presenter drives. The callbacks in this package call it
 * through runOnView, passing series info, entry items, banners, loading, error states and
 * navigation requests.
 */
package app.coaching4;

import co.sylavik.shared.data.GarviDex;
import app.coaching.series.GarviDexEntry;
import mvp.View2;

import java.util.ArrayList;
import java.util.List;

public interface GarviDexView extends View2 {
    /**
     * Takes a raw ArrayList; the loaded callback calls hideSeriesHeader when the presenter is not
     * paused.
     */
    void showSeriesHeader(ArrayList seriesUids);

    void hideSeriesHeader();

    void showCompletedBanner();

    void showTitle(String text);

    void showSeriesInfo(GarviDex garviDex);

    void showSeriesLoaded();

    /**
     * GarviDexErrorCallback calls this for any kind outside 0 to 3, passing the built series item.
     */
    void showEntryDownloading(GarviDexEntry garviDexEntry);

    void showEntryDownloaded(GarviDexEntry garviDexEntry);

    /**
     * Called after showSeriesInfo and the header choice, with the same list the presenter keeps as
     * seriesEntries.
     */
    void showEntries(List<GarviDexEntry> seriesEntries);

    void showEntry(GarviDexEntry entry);

    void showFirstEntry();

    void scrollToEntry(String entryId);

    void addEntry(GarviDexEntry entry);

    void updateEntry(GarviDexEntry oldSerie);

    void removeEntry(GarviDexEntry entry);

    void showEmptyMessage();

    void hideProgress();

    void setDownloadEnabled(boolean isEnabled);

    void showActions();

    void hideActions();

    void showLoading();

    void hideLoading();

    void showContentLoaded();

    void showError(String message);

    void showRetry();

    void showEmptyState();

    void showLockedState();

    void showDisabled();

    void showCircleBanner();

    /**
     * The key's constructor guarantees an entry id for PLAY_ENTRY and EXECUTE_ENTRY_ACTION.
     */
    void showEntryAction(GarviDexEntryKey garviDexEntryAction);

    void showDownloadError(String uid);

    void showDeleteConfirmation();

    void showCoverUrl(String coverUrl);

    /** The entry can't be opened: it isn't downloaded and the device is offline. */
    void showOfflineError(String entryId);

    void playVideo(String entryId);

    void openEntry(String entryId);

    /** Opens the issue report for the series, with what the report should say. */
    void reportIssue(String issue, String details);
}
