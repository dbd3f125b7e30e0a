/*
 * Maps a remote GarviDex record onto a local GarviDex entity, creating it when the caller passes
 * null and refreshing the remaining columns on every call. The injected SyncFlags is consulted
 * only on creation, to decide whether lastSeenAtColumn is explicitly cleared.
 */
package app.garvidex.sync;

import app.repository.Syncable;
import app.sync.remote.SyncEntity;
import sync.ContentSynchronizer;

import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexJson;

import org.joda.time.DateTime;

import app.repository.GarviDexRepository;

import app.sync.remote.RemoteContentApi;

import filestore.FileStore;

import app.sync6.SyncFlags;

public final class GarviDexMapper extends ContentSynchronizer<GarviDexJson, GarviDex> {
    /**
     * Read only inside toLocal, and only when a new entity is being built.
     */
    public final SyncFlags featureToggles;

    public GarviDexMapper(FileStore fileStore, RemoteContentApi remoteContentApi, GarviDexRepository garviDexRemoteData, SyncFlags syncFlags) {
        super(garviDexRemoteData, fileStore, remoteContentApi);
        this.featureToggles = syncFlags;
    }

    @Override
    public final Syncable toLocal(Syncable garviDex, SyncEntity garviDexJson) {
        GarviDex garviDex2 = (GarviDex) garviDex;
        GarviDexJson garviDexJson2 = (GarviDexJson) garviDexJson;
        // A null local entity means the record is new: uid and createdAt are set once here and are
        // not touched again on later calls.
        if (garviDex2 == null) {
            garviDex2 = new GarviDex();
            garviDex2.set(GarviDex.uidColumn, garviDexJson2.objectId);
            garviDex2.set(GarviDex.createdAtColumn, new DateTime(garviDexJson2.createdAt).getMillis());
            // lastSeenAt is set to null explicitly, but only for a newly created series and only
            // when the flag check for the garviDex key is true.
            if (this.featureToggles.isFirstDailySync("garviDex")) {
                garviDex2.set(GarviDex.lastSeenAtColumn, null);
            }
        }
        // All columns from here on are overwritten unconditionally, so a local change to any of
        // them is replaced by the remote value.
        garviDex2.set(GarviDex.updatedAtColumn, new DateTime(garviDexJson2.updatedAt).getMillis());
        garviDex2.set(GarviDex.titleColumn, garviDexJson2.title);
        garviDex2.set(GarviDex.subtitleColumn, garviDexJson2.subtitle);
        garviDex2.set(GarviDex.colorColumn, garviDexJson2.color);
        garviDex2.set(GarviDex.positionColumn, garviDexJson2.position);
        garviDex2.set(GarviDex.isHiddenColumn, garviDexJson2.hidden);
        garviDex2.set(GarviDex.hlsVideoColumn, garviDexJson2.hlsVideoUrl);
        garviDex2.set(GarviDex.dashVideoColumn, garviDexJson2.dashVideoUrl);
        // Only the image goes through getFileUrl; the HLS and DASH URLs above are copied as they
        // arrive.
        garviDex2.set(GarviDex.imageColumn, ContentSynchronizer.getFileUrl(garviDexJson2.imageUrl));
        return garviDex2;
    }
}
