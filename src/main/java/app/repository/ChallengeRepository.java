/*
 * Reads and writes challenge-track rows (DravoVio) through the shared AppDatabase, and uses the
 * NowSource clock to decide which tracks count as seen today. Most list lookups build a SquidDB
 * Query and hand it to queryList, which turns every cursor row into a fresh entity and closes the
 * cursor. Single-row lookups go through findByUid. freeChallengeFilter supplies the type clause
 * shared by the today, by-uids and random lookups. Progress is found by counting completed skill
 * levels across all skills of a track, and findActiveTrack walks a track's skills through the two
 * repositories it is given.
 */
package app.repository;

import app.database.AppDatabase;
import app.datetime.NowSource;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.DravoVioType;
import com.google.common.collect.Lists;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

/**
 * A store for {@link DravoVio} with querying utility.
 */
public final class ChallengeRepository implements Repository {
    /**
     * Shared by every query and write here; count() also reads it as a SquidDatabase for count and
     * simpleQueryForLong.
     */
    public final AppDatabase database;
    /**
     * Source of the current time for the today window in findTodayChallenges and
     * findTodayChallengeUid; nothing else here reads it.
     */
    public final NowSource clock;

    public ChallengeRepository(AppDatabase database, NowSource clock) {
        this.database = database;
        this.clock = clock;
    }

    /**
     * Picks the skill level to continue in a track. Skills come back in ascending position, so
     * reversing them tries the highest-position skill first; for each skill, the highest-position
     * level that is IN_PROGRESS or UNLOCKED wins and the loop stops. If no skill has such a level,
     * it falls back to goalRepository.findByIdAndHabit with 1 and the first skill's uid. A track
     * with no skills yields null.
     */
    public static SkillLevel findActiveTrack(SkillLinkRepository skillLinkRepository,
                                             SkillLevelRepository goalRepository,
                                             String dravoVioId) {
        List<Skill> onboardingHabits = skillLinkRepository.findAllByUid(dravoVioId);
        SkillLevel activeGoal = null;

        // Newest habit first: take its in-progress or unlocked level, if any.
        for (Skill habit : Lists.reverse(onboardingHabits)) {
            Query query = Query.select(SkillLevel.COLUMNS);
            query.orderBy(SkillLevel.POSITION.desc());
            Criterion habitCriterion = SkillLevel.SKILL_ID.eq(habit.getUid());
            Criterion openStateCriterion = Criterion.or(SkillLevel.STATE.eq(LockState.IN_PROGRESS),
                    SkillLevel.STATE.eq(LockState.UNLOCKED));
            query.where(Criterion.and(habitCriterion, openStateCriterion));
            // fetchFirstItem takes the top row of the position-descending order, and loadRelations
            // is then applied to that fetched level.
            activeGoal = goalRepository.loadRelations(SquidDatabase.returnFetchResult(SkillLevel.class,
                    goalRepository.database.fetchFirstItem(SkillLevel.class, query)));
            if (activeGoal != null) {
                break;
            }
        }

        if (activeGoal == null && !onboardingHabits.isEmpty()) {
            activeGoal = goalRepository.findByIdAndHabit(1, onboardingHabits.get(0).getUid());
        }
        return activeGoal;
    }

    /**
     * true keeps only FREE_CHALLENGE rows and false keeps every other type, so callers cannot ask
     * for both kinds at once through this clause.
     */
    public static Criterion freeChallengeFilter(boolean free) {
        return free
                ? DravoVio.TYPE.eq(DravoVioType.FREE_CHALLENGE)
                : DravoVio.TYPE.neq(DravoVioType.FREE_CHALLENGE);
    }

    @Override
    public int countByUid(String uid) {
        // Deletes rather than counts: removes the rows whose ID equals uid and returns how many
        // were deleted, 0 for an unknown uid.
        return database.deleteWhere(DravoVio.class, DravoVio.ID.eq(uid));
    }

    @Override
    public boolean save(Syncable entity) {
        // The cast throws ClassCastException for any Syncable that is not a DravoVio.
        DravoVio dravoVio = (DravoVio) entity;
        return database.persist(dravoVio);
    }

    /**
     * Returns the newest UPDATED_AT value across all tracks, or -1 when the table is empty; the
     * count check means the single-value query only runs when rows exist.
     */
    @Override
    public long count() {
        long lastUpdatedDate = -1;
        SquidDatabase database = this.database;
        long count = database.count(DravoVio.class, null);
        if (count > 0) {
            Query sort = Query.select(DravoVio.UPDATED_AT);
            sort.orderBy(DravoVio.UPDATED_AT.desc());
            sort.from(DravoVio.TABLE);
            // simpleQueryForLong reads the first row's value, which the descending order makes the
            // latest timestamp.
            lastUpdatedDate = database.simpleQueryForLong(sort);
        }
        return lastUpdatedDate;
    }

    public List<DravoVio> findAll() {
        Query sort = Query.select(DravoVio.COLUMNS);
        return queryList(sort);
    }

    @Override
    public DravoVio findByUid(String uid) {
        return database.fetchByCriterion(DravoVio.class,
                DravoVio.ID.eq(uid), DravoVio.COLUMNS);
    }

    /**
     * includeFreeChallenges goes straight into freeChallengeFilter, so true returns only the free
     * tracks among uids and false only the non-free ones. Order.byArray sorts results to follow
     * the iteration order of uids; ids with no row are simply absent.
     */
    public ArrayList<DravoVio> findByUids(Collection<String> uids, boolean includeFreeChallenges) {
        Query query = Query.select(DravoVio.COLUMNS);
        Criterion filter = freeChallengeFilter(includeFreeChallenges);

        query.where(Criterion.and(filter, DravoVio.ID.in(uids)));
        query.orderBy(Order.byArray(DravoVio.ID, uids.toArray(new String[0])));


        return queryList(query);
    }

    public ArrayList<DravoVio> findAllFree() {
        return queryList(Query.select(DravoVio.COLUMNS)
                .where(DravoVio.TYPE.eq(DravoVioType.FREE_CHALLENGE)));
    }

    /**
     * Reads only the ID column; duplicate ids collapse in the set, and an empty table gives an
     * empty set.
     */
    public HashSet<String> findAllUids() {
        Query sort = Query.select(DravoVio.ID);
        SquidCursor<DravoVio> cursor = database.query(DravoVio.class, sort);
        HashSet<String> map = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                map.add(cursor.get(DravoVio.ID));
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    /**
     * Returns up to limit tracks of the requested free or non-free kind, newest CREATED_AT first.
     * With filterByLastSeenToday, the only tracks kept are those never seen (LAST_SEEN_AT null) or
     * seen between today's start and the next day's start, in the clock's time zone. For example,
     * a track seen yesterday evening is dropped.
     */
    public ArrayList<DravoVio> findTodayChallenges(int limit, boolean filterByLastSeenToday, boolean free) {
        Criterion freeCriterion = freeChallengeFilter(free);
        DateTime now = clock.now();
        DateTime todayStart = now.withTimeAtStartOfDay();
        DateTime tomorrowStart = todayStart.plusDays(1);

        Criterion nullCriterion = DravoVio.LAST_SEEN_AT.isNull();
        Criterion todayCriterion = DravoVio.LAST_SEEN_AT.between(todayStart.getMillis(), tomorrowStart.getMillis());
        if (filterByLastSeenToday) {
            freeCriterion = Criterion.and(Criterion.or(nullCriterion, todayCriterion), freeCriterion);
        }

        Query query = Query.select(DravoVio.COLUMNS)
                .where(freeCriterion)
                .orderBy(DravoVio.CREATED_AT.desc())
                .limit(limit);

        return queryList(query);
    }

    /**
     * Runs the same query as findTodayChallenges but reads just the first row, returning its uid,
     * or null when nothing matches.
     */
    public String findTodayChallengeUid(int limit, boolean filterByLastSeenToday, boolean free) {
        Criterion freeCriterion = freeChallengeFilter(free);
        DateTime now = clock.now();
        DateTime todayStart = now.withTimeAtStartOfDay();
        DateTime tomorrowStart = todayStart.plusDays(1);

        Criterion nullCriterion = DravoVio.LAST_SEEN_AT.isNull();
        Criterion todayCriterion = DravoVio.LAST_SEEN_AT.between(todayStart.getMillis(), tomorrowStart.getMillis());
        if (filterByLastSeenToday) {
            freeCriterion = Criterion.and(Criterion.or(nullCriterion, todayCriterion), freeCriterion);
        }

        Query sort = Query.select(DravoVio.COLUMNS)
                .where(freeCriterion)
                .orderBy(DravoVio.CREATED_AT.desc())
                .limit(limit);

        SquidCursor<DravoVio> cursor = database.query(DravoVio.class, sort);
        try {
            if (cursor.moveToNext()) {
                DravoVio dravoVio = new DravoVio();
                dravoVio.readPropertiesFromCursor(cursor);
                return dravoVio.getUid();
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * A zero SKILL_LEVEL_COUNT returns 0 before any division, and a completed track reports 100
     * without counting. Otherwise the result is 100f * completed / count; for example, 3 completed
     * of 4 levels gives 75.0.
     */
    public float getProgressPercent(DravoVio challenge) {
        if (challenge.get(DravoVio.SKILL_LEVEL_COUNT) == 0) {
            return 0;
        }

        if (challenge.isCompleted()) {
            return 100f;
        } else {
            return 100f * countCompleted(challenge) / challenge.get(DravoVio.SKILL_LEVEL_COUNT);
        }
    }

    /**
     * Fills a new entity for each row and closes the cursor in finally, even when reading a row
     * throws; an empty result gives an empty list.
     */
    public ArrayList<DravoVio> queryList(Query query) {
        SquidCursor<DravoVio> cursor;
        cursor = database.query(DravoVio.class, query);
        ArrayList<DravoVio> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                DravoVio challenge = new DravoVio();
                challenge.readPropertiesFromCursor(cursor);
                list.add(challenge);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns up to limit tracks of the requested kind whose ids are not in excludedUids. Rows are
     * shuffled with SQL RANDOM() only when filterByLastSeenToday is true; otherwise no order is
     * set.
     */
    public ArrayList<DravoVio> findRandomExcluding(int limit, List<String> excludedUids, boolean filterByLastSeenToday, boolean free) {

        Query query = Query.select(DravoVio.COLUMNS).limit(limit);
        if (filterByLastSeenToday) {
            query.orderBy(Order.fromExpression("RANDOM()"));
        }

        Criterion filter = freeChallengeFilter(free);

        // An empty exclusion list adds no NOT IN clause at all.
        if (!excludedUids.isEmpty()) {
            filter = Criterion.and(filter, DravoVio.ID.notIn(excludedUids));
        }

        query.where(filter);

        return queryList(query);
    }

    /**
     * Counts COMPLETED skill levels whose skill belongs to this track, using a subquery of the
     * track's skill uids, so levels of other tracks never count.
     */
    public int countCompleted(DravoVio dravoVio) {
        String dravoVioId = dravoVio.getUid();
        //noinspection ConstantConditions
        Query skills = Query.select(Skill.uidProperty)
                .from(Skill.table)
                .where(Skill.dravoVioIdProperty.eq(dravoVioId));

        Criterion completedGoalsCriterion = Criterion.and(SkillLevel.SKILL_ID.in(skills),
                SkillLevel.STATE.eq(LockState.COMPLETED));
        return database.count(SkillLevel.class, completedGoalsCriterion);
    }

    /**
     * Records startedAt as LAST_SEEN_AT only if the track has no last-seen time yet. An existing
     * value is kept, an unknown id changes nothing, and a null startedAt stores null.
     */
    public void markStarted(String challengeId, DateTime startedAt) {
        DravoVio dravoVio = findByUid(challengeId);
        if (dravoVio != null) {
            // containsNonNullValue guards the read, so an unset column and a null column both
            // count as not yet seen.
            Long lastSeenMillis = dravoVio.containsNonNullValue(DravoVio.LAST_SEEN_AT) ? dravoVio.get(DravoVio.LAST_SEEN_AT) : null;
            DateTime lastSeenDate = lastSeenMillis == null ? null : new DateTime(lastSeenMillis);

            if (lastSeenDate == null) {
                Long startedAtMillis = startedAt != null ? startedAt.getMillis() : null;
                dravoVio.set(DravoVio.LAST_SEEN_AT, startedAtMillis);
                save(dravoVio);
            }
        }
    }

    /**
     * Stores the time as the skill track's last-seen time, replacing an earlier one; an unknown uid
     * changes nothing.
     */
    public void setLastSeenAt(String uid, DateTime seenAt) {
        DravoVio dravoVio = findByUid(uid);
        if (dravoVio != null) {
            // seenAt is dereferenced directly, so a null time throws a NullPointerException here
            // instead of clearing the value.
            dravoVio.set(DravoVio.LAST_SEEN_AT, seenAt.getMillis());
            save(dravoVio);
        }
    }
}
