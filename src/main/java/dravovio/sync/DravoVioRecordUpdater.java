/*
 * Maps remote track records onto local DravoVio rows for the content synchronizer and decides when
 * an existing row must be rewritten. needsUpdate adds a track-specific check to the base class's
 * result, and toLocal then builds or refreshes the row. Records from the list request carry
 * partial data: their skill counts only seed new rows and they never touch the blueprint ID.
 * Detail records overwrite both, and the blueprint ID may be set once, cleared when the remote
 * drops it, and is kept when the remote reports a different one.
 */
package dravovio.sync;

import app.repository.ChallengeRepository;
import app.repository.Syncable;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncEntity;
import app.sync6.SyncFlags;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import co.sylavik.shared.util.RuntimeAssert;
import filestore.FileStore;
import org.joda.time.DateTime;
import sync.ContentSynchronizer;

public final class DravoVioRecordUpdater extends ContentSynchronizer<RemoteDravoVio, DravoVio> {

    /**
     * Read only in toLocal, to ask whether the current run is the first daily sync for "dravoVio".
     */
    public final SyncFlags featureFlags;

    public DravoVioRecordUpdater(final FileStore fileStore, final RemoteContentApi remoteContentApi, final ChallengeRepository trackStore, final SyncFlags syncFlags) {
        super(trackStore, fileStore, remoteContentApi);
        this.featureFlags = syncFlags;
    }

    /**
     * Besides the base check, a track needs an update when it is new, when its skill counts
     * changed, or when it gains a blueprint ID. Tracks from the list request are not re-checked.
     */
    @Override
    public final boolean needsUpdate(final Syncable syncable, final SyncEntity syncEntity) {
        // The base result is kept as is; the track-specific check below can only add an update,
        // never cancel one.
        boolean definitelyUpdate = super.needsUpdate(syncable, syncEntity);
        // A null local record, meaning a new track, always yields an update through
        // dravoVioGuaranteedToBeLatest.
        definitelyUpdate = definitelyUpdate || !this.dravoVioGuaranteedToBeLatest((RemoteDravoVio) syncEntity, (DravoVio) syncable);

        return definitelyUpdate;
    }


    /**
     * Returns true when the local row can stay as it is. Example: remote counts 5 and 12 equal the
     * local 5 and 12, but the local blueprint ID is null and the remote has "b", so
     * isDravoVioMappedWithBlueprint is true, the method returns false and needsUpdate reports an
     * update.
     */
    private boolean dravoVioGuaranteedToBeLatest(final RemoteDravoVio remote, final DravoVio local) {
        if (local == null) {
            return false;
        } else if (remote.isComingFromDravoVioListRequest()) {
            return true;
        }

        Integer challengeCount = remote.getSkillCount();
        Integer totalSkillLevelCount = remote.getSkillLevelCount();
        boolean challengeCountsAreTheSame = true;
        boolean isDravoVioMappedWithBlueprint = false;
        // If either remote count is null, the counts are treated as unchanged, so a payload
        // without counts does not force an update on its own.
        if (challengeCount != null && totalSkillLevelCount != null) {
            // Integer.equals against the stored value, so a local null or a different number makes
            // the counts differ.
            challengeCountsAreTheSame = challengeCount.equals(local.get(DravoVio.SKILL_COUNT))
                    && totalSkillLevelCount.equals(local.get(DravoVio.SKILL_LEVEL_COUNT));
        }

        // Only gaining a blueprint triggers an update here; a remote blueprint that is missing or
        // differs from a stored one does not.
        if (local.get(DravoVio.BLUEPRINT_ID) == null && remote.getBlueprintId() != null) {
            isDravoVioMappedWithBlueprint = true;
        }

        if (challengeCountsAreTheSame && !isDravoVioMappedWithBlueprint) {
            return true;
        }

        return false;
    }

    @Override
    public final Syncable toLocal(final Syncable syncable, final SyncEntity syncEntity) {
        RemoteDravoVio remoteRecord = (RemoteDravoVio) syncEntity;
        DravoVio localRecord = (DravoVio) syncable;
        // Captured before localRecord is replaced below, because the list-request branch needs to
        // know whether the row was just created.
        boolean isNewRecord = localRecord == null;
        if (localRecord == null) {
            localRecord = new DravoVio();
            localRecord.set(DravoVio.ID, remoteRecord.getObjectId());
            // ID and CREATED_AT are written only on creation; later syncs never overwrite them.
            // Times are stored as epoch milliseconds through Joda DateTime.
            localRecord.set(DravoVio.CREATED_AT, new DateTime(remoteRecord.getCreatedAt()).getMillis());
            // A new row starts without a blueprint, so the detail branch below sees no existing ID
            // and simply stores the remote one.
            localRecord.set(DravoVio.BLUEPRINT_ID, null);
            // LAST_SEEN_AT is cleared only for tracks created during the first daily "dravoVio"
            // sync.
            if (this.featureFlags.isFirstDailySync("dravoVio")) {
                localRecord.set(DravoVio.LAST_SEEN_AT, null);
            }
        }

        localRecord.set(DravoVio.UPDATED_AT, new DateTime(remoteRecord.getUpdatedAt()).getMillis());
        localRecord.set(DravoVio.TRACKING_ID, remoteRecord.getTrackingId());
        localRecord.set(DravoVio.TITLE, remoteRecord.getTitle());
        localRecord.set(DravoVio.SUBTITLE, remoteRecord.getSubtitle());
        localRecord.set(DravoVio.DESCRIPTION, remoteRecord.getDescription());
        localRecord.set(DravoVio.END_TEXT_BIS, remoteRecord.getEndTextBis());
        localRecord.set(DravoVio.END_TEXT, remoteRecord.getEndText());
        localRecord.set(DravoVio.COLOR, remoteRecord.getColor());
        localRecord.set(DravoVio.CTA_COLOR, remoteRecord.getCtaColor());

        // For list-request records the counts only seed new rows; an existing row keeps its counts
        // until a detail record arrives.
        if (remoteRecord.isComingFromDravoVioListRequest()) {
            if (isNewRecord) {
                localRecord.set(DravoVio.SKILL_LEVEL_COUNT, remoteRecord.getSkillLevelCount());
                localRecord.set(DravoVio.SKILL_COUNT, remoteRecord.getSkillCount());
            }
        } else {
            localRecord.set(DravoVio.SKILL_LEVEL_COUNT, remoteRecord.getSkillLevelCount());
            localRecord.set(DravoVio.SKILL_COUNT, remoteRecord.getSkillCount());
        }

        // List-request records leave the blueprint ID exactly as stored.
        if (!remoteRecord.isComingFromDravoVioListRequest()) {
            String existingBlueprintId = localRecord.get(DravoVio.BLUEPRINT_ID);
            String newBlueprintId = remoteRecord.getBlueprintId();
            if (newBlueprintId == null && existingBlueprintId != null) {
                // The local ID is cleared so the row follows the remote, after reporting through
                // RuntimeAssert.crashInDebug.
                RuntimeAssert.crashInDebug("Blueprint ID %s disappeared for journey %s", existingBlueprintId, remoteRecord.getObjectId());
                localRecord.set(DravoVio.BLUEPRINT_ID, null);
            } else if (newBlueprintId != null && existingBlueprintId != null && !newBlueprintId.equals(existingBlueprintId)) {
                // Here the stored ID is kept and the remote change is only reported.
                RuntimeAssert.crashInDebug("Blueprint ID changed from %s to %s for journey %s", existingBlueprintId, newBlueprintId, remoteRecord.getObjectId());
            } else if (newBlueprintId != null) {
                localRecord.set(DravoVio.BLUEPRINT_ID, newBlueprintId);
            }
        }

        localRecord.set(DravoVio.INFO_TEXT, remoteRecord.getInfoText());
        DravoVioType type = remoteRecord.getType();
        // The type is stored by enum name, or null when the remote has none.
        localRecord.set(DravoVio.TYPE, type == null ? null : type.name());
        localRecord.set(DravoVio.CHAPTER, remoteRecord.getChapter());
        localRecord.set(DravoVio.INCLUDE_IN_TOTAL_PROGRESS, remoteRecord.isIncludeInTotalProgress());
        // File references are turned into stored URLs by the base class's getFileUrl.
        localRecord.set(DravoVio.IMAGE, ContentSynchronizer.getFileUrl(remoteRecord.getImageFile()));
        localRecord.set(DravoVio.TOP_DECO_IMAGE, ContentSynchronizer.getFileUrl(remoteRecord.getTopDecoImageFile()));
        localRecord.set(DravoVio.BIG_IMAGE, ContentSynchronizer.getFileUrl(remoteRecord.getBigImageFile()));
        localRecord.set(DravoVio.SOUND, ContentSynchronizer.getFileUrl(remoteRecord.getSoundFile()));
        return localRecord;
    }
}
