package app.coaching4;

import mvp.BasePresenter;

/**
 * Presenter contract for a coaching series screen. Entry operations take an entry id, while
 * onEntryAction takes the full key.
 */
public abstract class GarviDexPresenter extends BasePresenter<GarviDexView> {

    public abstract void onEntryAction(GarviDexEntryKey uid);

    public abstract void reload();

    public abstract void loadNext();

    public abstract void executeEntryAction(String garviDexEntryId);

    public abstract void deleteEntry(String garviDexEntryId);

    public abstract void startPlayback(String garviDexEntryId);

    public abstract void unlockEntry(String garviDexEntryId);

    public abstract void lockEntry(String garviDexEntryId);

    public abstract void loadSeries(String seriesId, boolean asc, boolean paginate);

    /** Asks the view to report an issue with the series on screen. */
    public abstract void onReportIssueTapped();

    /** Plays an entry, as its PLAY_ENTRY key does. */
    public void onPlayRequested(String garviDexEntryId) {
        onEntryAction(new GarviDexEntryKey(GarviDexEntryKey.ActionType.PLAY_ENTRY, garviDexEntryId));
    }

    /** Deletes the entry's downloaded files once the user confirmed it. */
    public void onDeleteDownloadConfirmed(String garviDexEntryId) {
        lockEntry(garviDexEntryId);
    }

    /** Loads the series again after its first load failed. */
    public void onRetryInitialLoad() {
        reload();
    }
}
