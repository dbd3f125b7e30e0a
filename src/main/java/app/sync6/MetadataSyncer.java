/*
 * Fetches metadata for the user's current language. It asks the version API for the minor version
 * under that language tag and chains two continuations onto the returned task, which is what the
 * caller gets back.
 */
package app.sync6;

import app.agenda.MultiActionHandler;
import events.NotificationEvent;
import app.language.LanguageManager;
import app.presenter2.SwitchCallback;
import app.sync.remote.SyncComponents;
import tasks.Task;
import tasks.Continuation;

/**
 * Fetches and process Metadata.
 */
public final class MetadataSyncer {

    public final SyncFlags syncFlags;
    public final SyncComponents metadataApi;
    public final LanguageManager userSession;


    public MetadataSyncer(SyncFlags syncFlags,
                   SyncComponents metadataApi,
                   LanguageManager userSession) {
        this.syncFlags = syncFlags;
        this.metadataApi = metadataApi;
        this.userSession = userSession;
    }

    public Task<NotificationEvent> fetchMetadata() {
        // The tag is read once, so the request and the handler both use the same value.
        final String languageTag = userSession.getLanguageTag();
        final SyncComponents api = metadataApi;
        // onSuccess passes the version result to a MultiActionHandler built with the same api and
        // tag; continueWith then hands that step's result to a SwitchCallback bound to this
        // syncer.
        return api.versionApi.getMinorVersion(languageTag)
                .onSuccess((Continuation) completed -> new MultiActionHandler(10, api, languageTag).apply(completed.getResult()))
                .continueWith((Continuation) completed -> new SwitchCallback(this, 2).apply(completed.getResult()));
    }

}
