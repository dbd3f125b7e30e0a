/*
 * Turns a shared GarviDexEntry into a series list item. The item carries a download status and a
 * rounded duration, and is computed when call() runs.
 */
package app.coaching4;

import co.sylavik.shared.data.GarviDexEntry;

import java.util.concurrent.Callable;

public final class EntryItemCallable implements Callable {
    public final GarviDexPresenterImpl presenter;
    public final boolean downloading;
    public final GarviDexEntry entry;
    public final Integer position;

    public EntryItemCallable(GarviDexPresenterImpl presenter,
                             boolean downloading,
                             GarviDexEntry entry,
                             Integer position) {
        this.presenter = presenter;
        this.downloading = downloading;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public final Object call() {
        // Download status: 3 while downloading, else 2 or 1 depending on the download manager
        int downloadStatus;
        if (downloading) {
            downloadStatus = 3;
        } else {
            downloadStatus = presenter.coachingRepository.isDownloadable(entry) ? 2 : 1;
        }
        // The duration is divided by 60, rounded and kept at least 1: 150 gives 2.5, which rounds
        // to 3; 20 gives 0.33, which rounds to 0 and is raised to 1.
        return app.coaching.series.GarviDexEntry.create(
                entry.getUid(), entry.getSubtitle(),
                Math.max(1, Math.round(entry.getDuration() / 60F)),
                downloadStatus,
                position, entry.getMediaType(), entry.getImage());
    }
}
