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
}
