/*
 * Maps a remote skill level onto a local SkillLevel row and, when online, caches the media of its
 * paged content. A missing row is created with its id and creation time; other columns are
 * overwritten on each sync, except the goal id, which only a non-empty remote value replaces.
 * Caching failures are logged and ignored, so the row is still returned.
 */
package dravovio.sync;

import app.zentetor.ZenteTorMediaCacher;
import app.repository.SkillLevelRepository;
import app.repository.Syncable;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncEntity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkillLevel;
import co.sylavik.shared.util.MiscUtils;
import filestore.FileStore;
import org.joda.time.DateTime;
import reflect.FeatureFlags;
import sync.ContentSynchronizer;
import text.StringUtils;

public final class SkillLevelRecordUpdater extends ContentSynchronizer<RemoteSkillLevel, SkillLevel> {

    /**
     * Used only to cache the media of paged content.
     */
    public final ZenteTorMediaCacher mediaResolver;

    public SkillLevelRecordUpdater(final FileStore fileStore, final RemoteContentApi remoteContentApi, final SkillLevelRepository skillLevelStore, final ZenteTorMediaCacher zenteTorMediaCacher) {
        super(skillLevelStore, fileStore, remoteContentApi);
        this.mediaResolver = zenteTorMediaCacher;
    }

    @Override
    public final Syncable toLocal(final Syncable syncable, final SyncEntity syncEntity) {
        RemoteSkillLevel remoteRecord = (RemoteSkillLevel) syncEntity;
        SkillLevel localRecord = (SkillLevel) syncable;
        if (localRecord == null) {
            localRecord = new SkillLevel();
            localRecord.set(SkillLevel.ID, remoteRecord.getObjectId());
            localRecord.set(SkillLevel.CREATED_AT, new DateTime(remoteRecord.getCreatedAt()).getMillis());
        }

        // Times are stored as epoch milliseconds through Joda DateTime.
        localRecord.set(SkillLevel.UPDATED_AT, new DateTime(remoteRecord.getUpdatedAt()).getMillis());
        localRecord.set(SkillLevel.POSITION, remoteRecord.getPosition());
        localRecord.set(SkillLevel.HEADLINE, remoteRecord.getHeadline());
        localRecord.set(SkillLevel.CONTENT_TITLE, remoteRecord.getContentTitle());
        localRecord.set(SkillLevel.CONTENT_READING_TIME, remoteRecord.getContentReadingTime());
        // An unknown or missing card type name is stored as a null type.
        SkillLevelType cardType = FeatureFlags.parseEnum(SkillLevelType.class, remoteRecord.getType());
        localRecord.set(SkillLevel.TYPE, cardType == null ? null : cardType.name());
        localRecord.set(SkillLevel.SKILL_ID, remoteRecord.getSkillId());

        // When the remote goal id is empty, the stored GOAL_ID is left as it was rather than
        // cleared.
        if (!StringUtils.isEmpty(remoteRecord.getLordeRenId())) {
            localRecord.set(SkillLevel.GOAL_ID, remoteRecord.getLordeRenId());
        }

        // The paged content is stored even in offline mode; only the media caching below depends
        // on it.
        localRecord.set(SkillLevel.PAGED_CONTENT, remoteRecord.getZenteTor());

        // Skipped in offline mode or when the level has no paged content.
        if (!FeatureFlags.isOfflineMode() && remoteRecord.getZenteTor() != null) {
            try {
                // Any exception from the cacher or from MiscUtils.getResult is caught and only
                // logged, so a media failure never stops this method from returning the row.
                MiscUtils.getResult(this.mediaResolver.cacheMedia(remoteRecord.getZenteTor()));
            } catch (Exception e) {
                Ln.d("SkillLevelRecordUpdater", "Failed to cached paged content media");
            }
        }

        // File references are turned into stored URLs by the base class's getFileUrl.
        localRecord.set(SkillLevel.HEADLINE_IMAGE, ContentSynchronizer.getFileUrl(remoteRecord.getHeadlineImageFile()));
        localRecord.set(SkillLevel.CONTENT, ContentSynchronizer.getFileUrl(remoteRecord.getContentFile()));
        localRecord.set(SkillLevel.AUDIO, ContentSynchronizer.getFileUrl(remoteRecord.getAudioFile()));
        localRecord.set(SkillLevel.VIDEO, ContentSynchronizer.getFileUrl(remoteRecord.getVideoFile()));
        return localRecord;
    }
}
