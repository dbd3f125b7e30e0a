/*
 * Reads and deletes DailyCoaching rows in the app database, matching them by uid, by position plus
 * weekday plus type, or by position plus type. Deleting by position and type first loads the
 * matching rows and removes each one by uid. It then gathers the asset entries of the removed rows
 * through collectFiles and hands them in one batch to the FileStore held as notifier.
 */
package app.repository;

import app.database.AppDatabase;
import util.ResultsKt;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.source.remote.RemoteAssetDataSource;
import co.sylavik.shared.data.source.remote.entities.RemoteDailyCoaching;

import com.yahoo.squidb.data.SquidCursor;

import filestore.FileStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DailyCoachingStore {

    public final AppDatabase database;
    public final RemoteAssetDataSource remote;
    /**
     * Receives the asset lists of coachings removed by deleteAndNotify.
     */
    public final FileStore notifier;


    public DailyCoachingStore(AppDatabase database, RemoteAssetDataSource remoteAssetDataSource, FileStore settings) {
        this.database = database;
        this.remote = remoteAssetDataSource;
        this.notifier = settings;
    }

    /**
     * Load a daily coaching for a day.
     *
     * @param dayOfWeek     day of the week of the coaching
     * @param habitPosition position of the coaching
     * @param type          type of the coaching
     * @return the matching daily coaching, or null
     */
    public DailyCoaching findCoaching(int dayOfWeek, int habitPosition, DailyCoachingType type) {
        // All three conditions must hold, so the weekday number must use the same numbering as the
        // stored dayOfWeek column.
        Criterion criterion = DailyCoaching.positionProperty.eq(habitPosition)
                .and(DailyCoaching.dayOfWeekProperty.eq(dayOfWeek))
                .and(DailyCoaching.typeProperty.eq(type));

        return database.fetchByCriterion(DailyCoaching.class, criterion, DailyCoaching.columns);
    }

    /**
     * Looks a coaching up by its uid, the same key that delete uses.
     */
    public DailyCoaching findByUid(String id) {
        return database.fetchByCriterion(DailyCoaching.class, DailyCoaching.idProperty.eq(id), DailyCoaching.columns);
    }

    /**
     * Remove a daily coaching from database.
     *
     * @param dailyCoaching to delete
     */
    public final void delete(DailyCoaching dailyCoaching) {
        // Only the uid of the argument is read, so a detached copy with the right uid deletes the
        // stored row, and a null argument throws NullPointerException.
        database.deleteWhere(DailyCoaching.class, DailyCoaching.idProperty.eq(dailyCoaching.getUid()));
    }

    /**
     * Collect files associated to the daily coaching.
     *
     * @param local  local daily coaching
     * @param remote remote daily coaching, may be null
     * @return list of files
     */
    public static List collectFiles(DailyCoaching local, RemoteDailyCoaching remote) {
        // Collections.emptyList is immutable, so callers that add to the result must copy it
        // first; the non-empty path returns a mutable ArrayList.
        if (local == null) {
            return Collections.emptyList();
        }
        final List files = new ArrayList<>();
        // With remote null, addAsset gets null as the remote side for both the audio and the
        // content asset.
        ResultsKt.addAsset(files, local.getAudio(), remote == null ? null : remote.getAudio());
        ResultsKt.addAsset(files, local.getContent(), remote == null ? null : remote.getContent());
        return files;
    }

    /**
     * Rows are collected and the cursor is closed in finally before any delete runs, so no row is
     * removed while the query cursor is still open; with no matches, createDirectories still runs
     * with an empty list.
     */
    public void deleteAndNotify(final int ownerPosition, final DailyCoachingType type) {
        List<DailyCoaching> dailyCoachings = new ArrayList<>();

        Criterion criterion = DailyCoaching.positionProperty.eq(ownerPosition)
                .and(DailyCoaching.typeProperty.eq(type));
        Query query = Query.select(DailyCoaching.columns);
        query.where(criterion);
        SquidCursor cursor = database.query(DailyCoaching.class, query);
        try {
            while (cursor.moveToNext()) {
                DailyCoaching current = new DailyCoaching();
                current.readPropertiesFromCursor(cursor);
                dailyCoachings.add(current);
            }
        } finally {
            cursor.close();
        }

        ArrayList files = new ArrayList<>();
        for (DailyCoaching dailyCoaching : dailyCoachings) {
            delete(dailyCoaching);
            // Asset entries come from the in-memory copy, which stays readable after its row is
            // deleted.
            files.addAll(collectFiles(dailyCoaching, null));
        }
        notifier.createDirectories(files);
    }

    /**
     * Uses the same query and cursor handling as deleteAndNotify but returns the rows instead of
     * deleting them; the result is an empty list, never null, when nothing matches.
     */
    public ArrayList<DailyCoaching> listByOwnerAndType(final int ownerPosition, final DailyCoachingType type) {
        ArrayList<DailyCoaching> dailyCoachings = new ArrayList<>();

        Criterion criterion = DailyCoaching.positionProperty.eq(ownerPosition)
                .and(DailyCoaching.typeProperty.eq(type));
        Query query = Query.select(DailyCoaching.columns);
        query.where(criterion);
        SquidCursor cursor = database.query(DailyCoaching.class, query);
        try {
            while (cursor.moveToNext()) {
                DailyCoaching current = new DailyCoaching();
                current.readPropertiesFromCursor(cursor);
                dailyCoachings.add(current);
            }
        } finally {
            cursor.close();
        }
        return dailyCoachings;
    }


}
