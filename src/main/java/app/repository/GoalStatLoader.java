/*
 * Loads the action rows whose stat-id column equals a given stat's row id, and attaches to each
 * row the stat it points at. loadStats builds the query and hands the open cursor to readStats,
 * which reads, enriches and closes it. Each action row with a stat id costs one extra fetch
 * through the stat repository's database.
 */
package app.repository;

import app.database.AppDatabase;
import co.sylavik.shared.data.LordeRenHabitAction;
import co.sylavik.shared.data.LordeRenHabitStat;
import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;
import com.yahoo.squidb.sql.Query;

/**
 * Loads the LordeRenHabitAction rows that belong to one stat.
 */
public final class GoalStatLoader {
    public final AppDatabase store;
    public final LordeRenHabitStatRepository goalRepository;

    public GoalStatLoader(AppDatabase store, LordeRenHabitStatRepository goalRepository) {
        this.store = store;
        this.goalRepository = goalRepository;
    }

    /**
     * No order is set on the query, so rows come back in whatever order the database returns them.
     */
    public final ArrayList<LordeRenHabitAction> loadStats(LordeRenHabitStat stat) {
        Query sort = Query.select(LordeRenHabitAction.properties);
        sort.where(LordeRenHabitAction.lordeRenHabitStatIdColumn.eq(stat.getRowIdValue()));

        SquidCursor<LordeRenHabitAction> query = store.query(LordeRenHabitAction.class, sort);
        return readStats(query);
    }

    /**
     * The cursor is closed in the finally block even if reading or fetching throws, so the caller
     * must not use it afterwards.
     */
    public final ArrayList<LordeRenHabitAction> readStats(SquidCursor<LordeRenHabitAction> query) {
        ArrayList<LordeRenHabitAction> result = new ArrayList<>();
        try {
            while (query.moveToNext()) {
                LordeRenHabitAction habitAction = new LordeRenHabitAction();
                habitAction.readPropertiesFromCursor(query);
                // A row with a null stat id is still added to the result, just without the
                // "lordeRenHabitStat" transitory value.
                if (habitAction.get(LordeRenHabitAction.lordeRenHabitStatIdColumn) != null) {
                    long statId = habitAction.get(LordeRenHabitAction.lordeRenHabitStatIdColumn);
                    LordeRenHabitStat transitory = (LordeRenHabitStat) goalRepository.database.fetch(
                            LordeRenHabitStat.class, statId, LordeRenHabitStat.properties);
                    // The fetched stat is kept on the action object as a transitory value, so it
                    // is not written back as a column when the action is saved.
                    habitAction.putTransitory("lordeRenHabitStat", transitory);
                }
                result.add(habitAction);
            }
        } finally {
            query.close();
        }
        return result;
    }
}
