/*
 * Repository of Habit records in AppDatabase. It marks records deleted by uid, reads the latest
 * update time of non-custom records, checks existence by uid list or by name, lists and looks up
 * records, and saves them. The SearchSource is invalidated before a deletion update and has its
 * cache cleared before a non-hidden record is saved.
 */
package app.repository;

import app.database.AppDatabase;
import app.ui.dialogs.TaskCallable;
import text.StringUtils;
import co.sylavik.shared.data.Habit;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import tasks.Task;

public final class UserRepository implements Repository<Habit> {
    public final AppDatabase database;

    public final SearchSource sync;

    public UserRepository(AppDatabase database, SearchSource InstantRepository) {
        this.database = database;
        this.sync = InstantRepository;
    }

    /**
     * Marks the records with the given uid as deleted.
     * @param uid record's identifier.
     */
    @Override
    public int countByUid(String uid) {
        // The template Habit has only isDeleted set, so the update changes only that column on
        // every row with the uid and returns how many rows it changed, as a soft delete.
        sync.invalidate();
        Habit user = new Habit();
        user.set(Habit.isDeleted, true);
        Criterion uidIs = Habit.uid.eq(uid);
        return database.update(uidIs, user);
    }

    /**
     * @return -1 if there are no non-custom records.
     */
    @Override
    public long count() {
        // A return of -1 means there are no non-custom records. Otherwise the value is the single long read
        // from the updatedAt query over non-custom records, sorted descending.
        SquidDatabase db = this.database;

        // Making sure a non-custom row exists first means the query below always has a row to
        // read.
        if (db.count(Habit.class, Habit.isCustom.eq(false)) > 0) {
            Property[] fields = new Property[1];
            Property timeModifiable = fields[0] = Habit.updatedAt;
            Query query = Query.select(fields);
            Criterion notCustom = Habit.isCustom.eq(false);
            query.where(notCustom);
            query.distinct();
            // simpleQueryForLong reads the first column of the first row, so with descending order
            // the result is the largest updatedAt. Example: non-custom updatedAt values 100, 300
            // and 200 return 300.
            query.orderBy(timeModifiable.desc());
            query.from(Habit.table);
            return db.simpleQueryForLong(query);
        }
        return -1;
    }

    public boolean allUidsExist(List<String> uidList) {
        // Duplicates are removed so that repeats do not raise the expected count. Example:
        // ["a","a","b"] becomes two uids, and the result is true when exactly two rows have uid a
        // or b.
        List<String> uidListUnique =
                uidList.stream().distinct().collect(Collectors.toList());
        Criterion uidCriterion = Habit.uid.in(uidListUnique);
        int count = database.count(Habit.class, uidCriterion);
        return count == uidListUnique.size();
    }

    public boolean existsByUidAndName(String name, String uid) {
        Criterion exists;
        if (name == null) {
            // A null name matches records whose name is NULL instead of comparing with a value.
            exists = Habit.name.isNull();
        } else {
            exists = Habit.name.eq(name);
        }
        exists = exists.and(Habit.isDeleted.eq(false));

        if (!StringUtils.isBlank(uid)) {
            // A non-blank uid leaves that record out, so a record is not counted as clashing with
            // its own name.
            exists = exists.and(Habit.uid.neq(uid));
        }

        int usersCount = database.count(Habit.class, exists);
        return usersCount >= 1;
    }

    /**
     * @return the records that are neither deleted nor hidden.
     */
    public List<Habit> getDirtyUsers() {
        List<Habit> result = new ArrayList<>();
        Query query = Query.select(Habit.properties);
        query.where(Habit.isDeleted.eq(false)
                .and(Habit.isHidden.eq(false)));
        SquidCursor<Habit> cursor = database.query(Habit.class, query);
        try {
            while (cursor.moveToNext()) {
                Habit user = new Habit();
                user.readPropertiesFromCursor(cursor);
                result.add(user);
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    @Override
    public Habit findByUid(String uid) {
        Criterion eq = Habit.uid.eq(uid);
        return database.fetchByCriterion(Habit.class, eq, Habit.properties);
    }

    /**
     * Uids with no row are simply missing from the result, and rows come back in database order,
     * not in the order of uids.
     */
    public ArrayList<Habit> findByUids(List<String> uids) {
        Query query = Query.select(Habit.properties);
        query.where(Habit.uid.in(uids));

        SquidCursor<Habit> cursor = database.query(Habit.class, query);
        ArrayList<Habit> habits = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Habit habit = new Habit();
                habit.readPropertiesFromCursor(cursor);
                habits.add(habit);
            }
            return habits;
        } finally {
            cursor.close();
        }
    }

    public Task<Habit> observeByUid(String uid) {
        return Task.call(new TaskCallable(5, this, uid));
    }

    @Override
    public boolean save(Habit habit) {

        // Saving a hidden record leaves the SearchSource cache as it is; persist inserts or
        // updates the row and reports whether it succeeded.
        if(!habit.get(Habit.isHidden)) {
            sync.clearCache();
        }

        return database.persist(habit);
    }
}
