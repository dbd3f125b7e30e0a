/*
 * Fetches the remote skill tracks for the current language tag and, on success, hands the fetched
 * result to an ActionDispatcher built with this fetcher, the caller's filter and sync mode, on the
 * background executor, yielding a NotificationEvent task.
 */
package dravovio.sync;

import app.callbacks2.ActionDispatcher;
import app.language.LanguageManager;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import events.NotificationEvent;
import sync.SyncMode;
import tasks.Task;
import nortevo.DravoVioComponent;

import java.util.function.Predicate;

public final class DravoVioSyncFetcher {

    public final DravoVioComponent remoteStore;
    public final DravoVioRecordUpdater updater;
    public final LanguageManager idProvider;

    public DravoVioSyncFetcher(final DravoVioComponent remoteStore, final DravoVioRecordUpdater updater, final LanguageManager idProvider) {
        this.remoteStore = remoteStore;
        this.updater = updater;
        this.idProvider = idProvider;
    }

    public final Task<NotificationEvent> fetchTracks(final SyncMode syncMode, final Predicate<RemoteDravoVio> condition) {
        // Read on every call, so a language change applies to the next fetch.
        String languageTag = this.idProvider.getLanguageTag();
        return this.remoteStore.fetchSkillTracks(languageTag)
                .onSuccess(task -> (NotificationEvent) new ActionDispatcher(17, this, condition, syncMode).apply(task.getResult()), Task.BACKGROUND_EXECUTOR);
    }
}
