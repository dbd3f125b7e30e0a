/*
 * Copies a remote entry record onto a local GarviDexEntry, creating the local row when the caller
 * passes null. toLocal both changes and returns the entity, so a caller that passes one in gets
 * the same object back. File fields are turned into stored URLs through the static
 * ContentSynchronizer.getFileUrl.
 */
package app.garvidex.sync;

import app.repository.Syncable;
import app.sync.remote.SyncEntity;
import sync.ContentSynchronizer;

import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.VideoOrientation;
import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexEntryJson;

import text.StringUtils;

import filestore.FileStore;

import app.repository.CoachingItemRepository;

import app.sync.remote.RemoteContentApi;

import org.joda.time.DateTime;

public final class GarviDexEntryMapper extends ContentSynchronizer<GarviDexEntryJson, GarviDexEntry> {
    public GarviDexEntryMapper(FileStore fileStore, RemoteContentApi remoteContentApi, CoachingItemRepository coachingItemRepository) {
        // The superclass takes the repository first, so the arguments are reordered here rather
        // than passed straight through.
        super(coachingItemRepository, fileStore, remoteContentApi);
    }

    @Override
    public final Syncable toLocal(Syncable garviDexEntry, SyncEntity garviDexEntryJson) {
        GarviDexEntry garviDexEntry2 = (GarviDexEntry) garviDexEntry;
        GarviDexEntryJson garviDexEntryJson2 = (GarviDexEntryJson) garviDexEntryJson;
        // ID and CREATED_AT are written only for a new entity; an existing one keeps its stored
        // values, while every field set below is overwritten on each call.
        if (garviDexEntry2 == null) {
            garviDexEntry2 = new GarviDexEntry();
            garviDexEntry2.set(GarviDexEntry.ID, garviDexEntryJson2.objectId);
            garviDexEntry2.set(GarviDexEntry.CREATED_AT, new DateTime(garviDexEntryJson2.createdAt).getMillis());
        }
        garviDexEntry2.set(GarviDexEntry.UPDATED_AT, new DateTime(garviDexEntryJson2.updatedAt).getMillis());
        garviDexEntry2.set(GarviDexEntry.SUBTITLE, garviDexEntryJson2.subtitle);
        garviDexEntry2.set(GarviDexEntry.POSITION, garviDexEntryJson2.position);
        garviDexEntry2.set(GarviDexEntry.DURATION, garviDexEntryJson2.duration);
        garviDexEntry2.set(GarviDexEntry.TOTAL_FILE_SIZES, garviDexEntryJson2.totalFileSizes);
        garviDexEntry2.set(GarviDexEntry.AUDIO_FILE_SIZE, garviDexEntryJson2.audioFileSize);
        garviDexEntry2.set(GarviDexEntry.VIDEO_FILE_SIZE, garviDexEntryJson2.videoFileSize);
        // When StringUtils.isNotEmpty rejects the text, UNKNOWN is used. Any other text must match
        // a VideoOrientation constant name exactly, or Enum.valueOf throws
        // IllegalArgumentException. The stored value is the constant's name string, not the enum
        // itself.
        garviDexEntry2.set(GarviDexEntry.VIDEO_ORIENTATION,
                (StringUtils.isNotEmpty(garviDexEntryJson2.videoOrientation)
                        ? Enum.valueOf(VideoOrientation.class, garviDexEntryJson2.videoOrientation)
                        : VideoOrientation.UNKNOWN).name());
        garviDexEntry2.set(GarviDexEntry.COACHING_SERIES_ID, garviDexEntryJson2.garviDexId);
        garviDexEntry2.set(GarviDexEntry.HLS_VIDEO, garviDexEntryJson2.hlsVideoUrl);
        garviDexEntry2.set(GarviDexEntry.DASH_VIDEO, garviDexEntryJson2.dashVideoUrl);
        String contentUrl = ContentSynchronizer.getFileUrl(garviDexEntryJson2.contentUrl);
        // CONTENT never holds null: a null from getFileUrl becomes an empty string, whereas AUDIO,
        // IMAGE and VIDEO below store getFileUrl's result as it is, null included.
        if (contentUrl == null) {
            garviDexEntry2.set(GarviDexEntry.CONTENT, "");
        } else {
            garviDexEntry2.set(GarviDexEntry.CONTENT, contentUrl);
        }
        garviDexEntry2.set(GarviDexEntry.AUDIO, ContentSynchronizer.getFileUrl(garviDexEntryJson2.audioUrl));
        garviDexEntry2.set(GarviDexEntry.IMAGE, ContentSynchronizer.getFileUrl(garviDexEntryJson2.imageUrl));
        garviDexEntry2.set(GarviDexEntry.VIDEO, ContentSynchronizer.getFileUrl(garviDexEntryJson2.videoUrl));
        return garviDexEntry2;
    }
}
