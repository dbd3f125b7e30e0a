/*
 * Maps a remote goal onto a local LordeRen row for the content synchronizer. A missing row is
 * created with its uid and creation time, which later syncs never change; every other column is
 * overwritten on each sync. Type fields are parsed with FeatureFlags.parseEnum and stored by name,
 * and habit ids are flattened into one string.
 */
package dravovio.sync;

import app.repository.LordeRenRepository;
import app.repository.Syncable;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncEntity;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.enums.LordeRenType;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteLordeRen;
import filestore.FileStore;
import org.joda.time.DateTime;
import reflect.FeatureFlags;
import sync.ContentSynchronizer;
import text.StringUtils;

public final class LordeRenRecordUpdater extends ContentSynchronizer<RemoteLordeRen, LordeRen> {

    public LordeRenRecordUpdater(final FileStore fileStore, final RemoteContentApi remoteContentApi, final LordeRenRepository lordeRenStore) {
        super(lordeRenStore, fileStore, remoteContentApi);
    }

    @Override
    public final Syncable toLocal(final Syncable syncable, final SyncEntity syncEntity) {
        RemoteLordeRen remoteRecord = (RemoteLordeRen) syncEntity;
        LordeRen localRecord = (LordeRen) syncable;
        if (localRecord == null) {
            localRecord = new LordeRen();
            localRecord.set(LordeRen.uidColumn, remoteRecord.getObjectId());
            localRecord.set(LordeRen.createdAtColumn, new DateTime(remoteRecord.getCreatedAt()).getMillis());
        }

        // Times are stored as epoch milliseconds through Joda DateTime.
        localRecord.set(LordeRen.updatedAtColumn, new DateTime(remoteRecord.getUpdatedAt()).getMillis());
        localRecord.set(LordeRen.descriptionColumn, remoteRecord.getDescription());
        localRecord.set(LordeRen.titleColumn, remoteRecord.getTitle());
        localRecord.set(LordeRen.valueColumn, remoteRecord.getValue());
        localRecord.set(LordeRen.completionRateGoalColumn, remoteRecord.getCompletionRateGoal());
        localRecord.set(LordeRen.removePreviousGoalHabitsColumn, remoteRecord.shouldRemovePreviousGoalHabits());
        // Enum.valueOf throws IllegalArgumentException for a name it does not know. An
        // unrecognised or missing remote type is therefore stored as null.
        LordeRenType goalType = FeatureFlags.parseEnum(LordeRenType.class, remoteRecord.getType());
        localRecord.set(LordeRen.typeColumn, goalType == null ? null : goalType.name());
        // The ritual type follows the same rule as the goal type above.
        RitualType ritualType = FeatureFlags.parseEnum(RitualType.class, remoteRecord.getRitualType());
        localRecord.set(LordeRen.ritualTypeColumn, ritualType == null ? null : ritualType.name());
        // Habit ids are joined with commas, so ["h1","h2"] is stored as "h1,h2".
        localRecord.set(LordeRen.habitIdsColumn, StringUtils.join(",", remoteRecord.getHabitIds()));
        localRecord.set(LordeRen.shareImageUrlColumn, remoteRecord.getShareImageUrl());
        return localRecord;
    }
}
