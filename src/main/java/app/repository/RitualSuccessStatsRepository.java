package app.repository;

import org.joda.time.DateTime;

import app.database.AppDatabase;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.enums.ActionType;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

/**
 * Ritual success per day, read from the UserAction rows. Only the ritual state lookup is written
 * so far; the other statistics its callers ask for are not.
 */
public final class RitualSuccessStatsRepository {
    public final AppDatabase db;
    public final UserHabitRepository userHabitRepository;

    public RitualSuccessStatsRepository(AppDatabase database, UserHabitRepository userHabitRepository) {
        this.db = database;
        this.userHabitRepository = userHabitRepository;
    }

    /**
     * The last ritual-level action (RITUAL_*) recorded for the ritual within day's calendar day,
     * or NONE when there is none. Habit actions of the same ritual are passed over.
     */
    public ActionType getRitualState(long ritualId, DateTime day) {
        Query query = Query.select(UserAction.columns);
        query.orderBy(UserAction.dateField.desc());
        DateTime startOfDay = day.withTimeAtStartOfDay();
        DateTime endOfDay = day.secondOfDay().withMaximumValue();
        query.where(Criterion.and(UserAction.ritualIdField.eq(ritualId),
                UserAction.dateField.between(startOfDay.getMillis(), endOfDay.getMillis())));
        SquidCursor<UserAction> cursor = db.query(UserAction.class, query);
        try {
            while (cursor.moveToNext()) {
                UserAction action = new UserAction();
                action.readPropertiesFromCursor(cursor);
                ActionType type = action.getActionType();
                if (type != null && type.name().startsWith("RITUAL_")) {
                    return type;
                }
            }
            return ActionType.NONE;
        } finally {
            cursor.close();
        }
    }
}
