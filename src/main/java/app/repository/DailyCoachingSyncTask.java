/*
 * Brings the local daily coaching rows for one week and type in line with a list of remote items,
 * then applies all deletes and saves in one database transaction. For each remote item it looks up
 * a local row that matches its ID, position, day of week and type, and takes any match off the
 * list of existing rows. Deleted items queue their row for removal, while new, forced or newer
 * items are rebuilt from the remote fields and queued for saving. Existing rows that no remote
 * item matched are deleted too, and the collected file list goes to the notifier once the
 * transaction ends.
 */
package app.repository;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.entities.RemoteDailyCoaching;

import com.yahoo.squidb.data.SquidDatabase;

import app.core.BaseLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Criterion;

public final class DailyCoachingSyncTask implements Callable {

    public final DailyCoachingStore repository;
    public final int week;
    public final DailyCoachingType coachingType;
    public final List<RemoteDailyCoaching> remoteItems;
    /**
     * When true, every non-deleted remote item is rewritten even if the local copy is already as
     * new.
     */
    public final boolean forceUpdate;

    public DailyCoachingSyncTask(DailyCoachingStore repository, int week,
            DailyCoachingType coachingType, List<RemoteDailyCoaching> remoteItems,
            boolean forceUpdate) {
        this.repository = repository;
        this.week = week;
        this.coachingType = coachingType;
        this.remoteItems = remoteItems;
        this.forceUpdate = forceUpdate;
    }

    @Override public Object call() throws ApiException {
        String TAG = "DailyCoachingRepository";
        Ln.d(TAG, "Started sync of daily coaching for week: %d, type: %s", week, coachingType.name());
        List filesToDelete = new ArrayList<>();
        List<DailyCoaching> daildyCoachings = new ArrayList<>();
        List<DailyCoaching> coachingsToDelete = new ArrayList<>();
        // Starts as all local rows for this week and type; whatever is left after the loop had no
        // matching remote item and is deleted.
        ArrayList<DailyCoaching> existingList = repository.listByOwnerAndType(week, coachingType);
        for (RemoteDailyCoaching remoteDailyCoaching : remoteItems) {
            Criterion idCriteria = DailyCoaching.idProperty.eq(remoteDailyCoaching.getObjectId());
            Criterion positionCriteria = DailyCoaching.positionProperty.eq(remoteDailyCoaching.getPosition());
            Criterion dayOfWeekCriteria = DailyCoaching.dayOfWeekProperty.eq(remoteDailyCoaching.getDayOfWeek());
            Criterion typeCriteria = DailyCoaching.typeProperty.eq(remoteDailyCoaching.getCoachingType());
            // All four fields must match, so a row whose position, day or type changed remotely is
            // not found here even though its ID exists.
            Criterion criteria = idCriteria.and(positionCriteria).and(dayOfWeekCriteria).and(typeCriteria);
            DailyCoaching entry = (DailyCoaching) repository.database.fetchByCriterion(DailyCoaching.class, criteria, DailyCoaching.columns);

            // This nullable entry is used to delete the local coaching with the same unique ID
            // Useful if the previous criteria does not match with anything
            // But a coaching with the same unique ID exists
            DailyCoaching nullable = repository.findByUid(remoteDailyCoaching.getObjectId());
            // The old row is queued for deletion and, because entry stays null, a new row with the
            // same ID is built below. This also happens when the remote item is marked deleted.
            if (entry == null && nullable != null) {
                coachingsToDelete.add(nullable);
            }

            if (entry != null) {
                // Taking it off the list keeps the row out of the leftover-row deletion further
                // down.
                existingList.remove(entry);
            }

            // A deleted remote item with no matching local row adds nothing here.
            if (remoteDailyCoaching.isDeleted() && entry != null) {
                coachingsToDelete.add(entry);
                filesToDelete.addAll(DailyCoachingStore.collectFiles(entry, null));
            } else if (!remoteDailyCoaching.isDeleted()) {
                // For example, a local updatedAt of 1000 against a remote value of 2000 is
                // rewritten; a remote value of 1000 is skipped unless forceUpdate is set.
                if (forceUpdate
                        || entry == null
                        || entry.getUpdatedAt().getMillis() < remoteDailyCoaching.getUpdatedAt()) {

                    // The remote audio and content are passed to deleteAsset here and to saveAsset
                    // after the fields are set, each time with DailyCoaching's platform asset.
                    repository.remote.remoteApi.deleteAsset(remoteDailyCoaching.getAudio(),
                            BaseLayer.getPlatformAsset(DailyCoaching.class));

                    repository.remote.remoteApi.deleteAsset(remoteDailyCoaching.getContent(),
                            BaseLayer.getPlatformAsset(DailyCoaching.class));

                    // Passes the current entry, which is null for a new row, together with the
                    // remote item.
                    filesToDelete.addAll(DailyCoachingStore.collectFiles(entry, remoteDailyCoaching));

                    if (entry == null) {
                        entry = new DailyCoaching();
                        entry.set(DailyCoaching.idProperty, remoteDailyCoaching.getObjectId());
                        // ID and creation time are set only on new rows; existing rows keep
                        // theirs.
                        entry.set(DailyCoaching.createdAtProperty, new DateTime(remoteDailyCoaching.getCreatedAt()).getMillis());
                    }

                    entry.set(DailyCoaching.deeplinkProperty, remoteDailyCoaching.getDeeplink());
                    entry.set(DailyCoaching.dayOfWeekProperty, remoteDailyCoaching.getDayOfWeek());
                    entry.set(DailyCoaching.positionProperty, remoteDailyCoaching.getPosition());
                    entry.set(DailyCoaching.updatedAtProperty, new DateTime(remoteDailyCoaching.getUpdatedAt()).getMillis());
                    entry.set(DailyCoaching.subtitleProperty, remoteDailyCoaching.getSubtitle());
                    // Every rewritten row has its dismissed flag reset to false.
                    entry.set(DailyCoaching.isDismissedProperty, false);
                    entry.set(DailyCoaching.typeProperty, remoteDailyCoaching.getCoachingType());

                    repository.remote.remoteApi.saveAsset(remoteDailyCoaching.getAudio(),
                            BaseLayer.getPlatformAsset(DailyCoaching.class));

                    repository.remote.remoteApi.saveAsset(remoteDailyCoaching.getContent(),
                            BaseLayer.getPlatformAsset(DailyCoaching.class));

                    entry.set(DailyCoaching.audioProperty, BaseLayer.getFileUrl(remoteDailyCoaching.getAudio()));
                    entry.set(DailyCoaching.contentProperty, BaseLayer.getFileUrl(remoteDailyCoaching.getContent()));

                    daildyCoachings.add(entry);
                }
            }
        }

        SquidDatabase database = repository.database;
        try {
            // Deletes run before the inserts, so a row removed under old criteria is gone before
            // its replacement with the same ID is persisted.
            database.beginTransaction();
            for (DailyCoaching dailyCoaching : coachingsToDelete) {
                repository.delete(dailyCoaching);
            }

            for (DailyCoaching dailyCoaching : existingList) {
                filesToDelete.addAll(DailyCoachingStore.collectFiles(dailyCoaching, null));
                repository.delete(dailyCoaching);
            }

            for (DailyCoaching dailyCoaching : daildyCoachings) {
                database.persist(dailyCoaching);
            }

            // Without this call, endTransaction rolls back every delete and save above.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Reached only after the transaction succeeds; if any step throws, the exception
        // propagates and this is skipped.
        repository.notifier.createDirectories(filesToDelete);
        Ln.d(TAG, "Finished sync of daily coaching for week: %d, type: %s", week, coachingType.name());

        return null;
    }

}
