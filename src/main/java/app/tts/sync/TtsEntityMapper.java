/*
 * Maps a synced TtsJson record onto a local Tts entity for ContentSynchronizer, creating the
 * entity when no local copy exists. uid and createdAt are set only on creation, while updatedAt,
 * text and asset are overwritten on every sync.
 */
package app.tts.sync;

import co.sylavik.shared.data.Tts;
import co.sylavik.shared.feature.sync.content.entities.tts.data.TtsJson;

import sync.ContentSynchronizer;

import filestore.FileStore;

import org.joda.time.DateTime;

import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncEntity;

import app.repository.GoalRepository;
import app.repository.Syncable;

public final class TtsEntityMapper extends ContentSynchronizer<TtsJson, Tts> {

    public TtsEntityMapper(FileStore fileStore, RemoteContentApi remoteApi,
                           GoalRepository ioThreadPoolExecutor) {
        // The GoalRepository argument goes first to the superclass, ahead of the file store and
        // remote API.
        super(ioThreadPoolExecutor, fileStore, remoteApi);
    }

    @Override
    public final Syncable toLocal(Syncable entity, SyncEntity entity2) {
        TtsJson json = (TtsJson) entity2;
        Tts local = (Tts) entity;
        if (local == null) {
            local = new Tts();
            local.set(Tts.uid, json.objectId);
            // Timestamps are parsed with Joda DateTime and stored as epoch milliseconds in a Long.
            DateTime createdAt = new DateTime(json.createdAt);
            local.set(Tts.createdAt, Long.valueOf(createdAt.getMillis()));
        }

        DateTime updatedAt = new DateTime(json.updatedAt);
        local.set(Tts.updatedAt, Long.valueOf(updatedAt.getMillis()));
        local.set(Tts.text, json.text);
        // The remote asset URL is passed through the base class's getFileUrl before it is stored.
        local.set(Tts.asset, getFileUrl(json.assetUrl));
        return local;
    }
}
