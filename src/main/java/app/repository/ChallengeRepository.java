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
import nc0.a0_2;
import nc0.b_2;
import nc0.c_2;
import nc0.k_2;
import nc0.m_2;
import nc0.r_2;
import nc0.x_2;
import nc0.y_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.joda.time.DateTime;

/**
 * A store for {@link DravoVio} with querying utility.
 */
public final class ChallengeRepository implements Repository {
    public final AppDatabase database;
    public final NowSource clock;

    public ChallengeRepository(AppDatabase database, NowSource clock) {
        this.database = database;
        this.clock = clock;
    }

    /**
     * Returns null when the track has no skills, or when both the loop and the fallback find
     * nothing. The fallback asks findByIdAndHabit for id 1 with the first skill in findAllByUid's
     * order.
     */
    public static SkillLevel findActiveTrack(SkillLinkRepository skillLinkRepository,
                                             GoalRepository2 goalRepository,
                                             String dravoVioId) {
        List<Skill> onboardingHabits = skillLinkRepository.findAllByUid(dravoVioId);
        SkillLevel activeGoal = null;

        // Newest habit first: take its in-progress or unlocked level, if any.
        for (Skill habit : Lists.reverse(onboardingHabits)) {
            a0_2 query = new a0_2(SkillLevel.PROPERTIES);
            query.j(SkillLevel.POSITION.h());
            m_2 habitCriterion = SkillLevel.SKILL_ID.i(habit.getUid());
            m_2 openStateCriterion = m_2.e(SkillLevel.STATE.i(LockState.IN_PROGRESS),
                    SkillLevel.STATE.i(LockState.UNLOCKED));
            query.k(m_2.b(habitCriterion, openStateCriterion));
            activeGoal = goalRepository.resolveSkill(SquidDatabase.P(SkillLevel.class,
                    goalRepository.database.q(SkillLevel.class, query)));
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
     * The flag picks which TYPE criterion against FREE_CHALLENGE is used, not whether one is used,
     * so every caller is always filtered on TYPE.
     */
    public static c_2 freeChallengeFilter(boolean free) {
        return free
                ? DravoVio.TYPE.i(DravoVioType.FREE_CHALLENGE)
                : DravoVio.TYPE.p(DravoVioType.FREE_CHALLENGE);
    }

    @Override
    public int countByUid(String uid) {
        return database.m(DravoVio.class, DravoVio.ID.i(uid));
    }

    @Override
    public boolean save(Entity entity) {
        DravoVio dravoVio = (DravoVio) entity;
        return database.J(dravoVio, 0);
    }

    /**
     * Same contract as SkillLinkRepository.count: -1 for an empty table, otherwise what database.S
     * yields for the UPDATED_AT query.
     */
    @Override
    public long count() {
        long lastUpdatedDate = -1;
        SquidDatabase database = this.database;
        long count = database.h(DravoVio.class, null);
        if (count > 0) {
            a0_2 sort = new a0_2(DravoVio.UPDATED_AT);
            sort.j(DravoVio.UPDATED_AT.h());
            sort.e(DravoVio.TABLE);
            lastUpdatedDate = database.S(sort);
        }
        return lastUpdatedDate;
    }

    public List<DravoVio> findAll() {
        a0_2 sort = new a0_2(DravoVio.COLUMNS);
        return queryList(sort);
    }

    @Override
    public DravoVio findByUid(String uid) {
        return database.p(DravoVio.class,
                DravoVio.ID.i(uid), DravoVio.COLUMNS);
    }

    public ArrayList<DravoVio> findByUids(Collection<String> uids, boolean includeFreeChallenges) {
        a0_2 query = new a0_2(DravoVio.COLUMNS);
        m_2 filter = freeChallengeFilter(includeFreeChallenges);

        query.k(m_2.b(filter, DravoVio.ID.l(uids)));
        // uids is read twice, once for the ID filter and once for the ordering, so it must not
        // change between these two lines.
        query.j(y_2.c(DravoVio.ID, uids.toArray(new String[0])));


        return queryList(query);
    }

    public ArrayList<DravoVio> findAllFree() {
        return queryList(new a0_2(DravoVio.COLUMNS)
                .k(DravoVio.TYPE.i(DravoVioType.FREE_CHALLENGE)));
    }

    public HashSet<String> findAllUids() {
        a0_2 sort = new a0_2(DravoVio.ID);
        SquidCursor<DravoVio> cursor = database.K(DravoVio.class, sort);
        HashSet<String> map = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                map.add(cursor.a(DravoVio.ID));
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    /**
     * "Today" is the clock's current day. For a clock reading 15:00 on day D, the LAST_SEEN_AT
     * window is 00:00 on D to 00:00 on D+1. With filterByLastSeenToday, the m() and window
     * criteria are joined with e, then joined with the free filter.
     */
    public ArrayList<DravoVio> findTodayChallenges(int limit, boolean filterByLastSeenToday, boolean free) {
        m_2 freeCriterion = freeChallengeFilter(free);
        DateTime now = clock.now();
        DateTime todayStart = now.withTimeAtStartOfDay();
        DateTime tomorrowStart = todayStart.plusDays(1);

        c_2 nullCriterion = DravoVio.LAST_SEEN_AT.m();
        b_2 todayCriterion = DravoVio.LAST_SEEN_AT.g(todayStart.getMillis(), tomorrowStart.getMillis());
        if (filterByLastSeenToday) {
            freeCriterion = m_2.b(m_2.e(nullCriterion, todayCriterion), freeCriterion);
        }

        a0_2 query = new a0_2(DravoVio.COLUMNS)
                .k(freeCriterion)
                .j(DravoVio.CREATED_AT.h())
                .h(limit);

        return queryList(query);
    }

    /**
     * Builds the same criteria as findTodayChallenges. Only the first row's uid is read, and null
     * is returned when no row matches.
     */
    public String findTodayChallengeUid(int limit, boolean filterByLastSeenToday, boolean free) {
        m_2 freeCriterion = freeChallengeFilter(free);
        DateTime now = clock.now();
        DateTime todayStart = now.withTimeAtStartOfDay();
        DateTime tomorrowStart = todayStart.plusDays(1);

        c_2 nullCriterion = DravoVio.LAST_SEEN_AT.m();
        b_2 todayCriterion = DravoVio.LAST_SEEN_AT.g(todayStart.getMillis(), tomorrowStart.getMillis());
        if (filterByLastSeenToday) {
            freeCriterion = m_2.b(m_2.e(nullCriterion, todayCriterion), freeCriterion);
        }

        a0_2 sort = new a0_2(DravoVio.COLUMNS)
                .k(freeCriterion)
                .j(DravoVio.CREATED_AT.h())
                .i(limit);

        SquidCursor<DravoVio> cursor = database.K(DravoVio.class, sort);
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

    public float getProgressPercent(DravoVio challenge) {
        // This guard stops a division by zero, which in float arithmetic would give NaN or
        // Infinity rather than throwing.
        if (challenge.get(DravoVio.SKILL_LEVEL_COUNT) == 0) {
            return 0;
        }

        if (challenge.isCompleted()) {
            return 100f;
        } else {
            // Example: 3 completed levels out of 4 gives 75.0. A completed track reports 100
            // whatever its counts.
            return 100f * countCompleted(challenge) / challenge.get(DravoVio.SKILL_LEVEL_COUNT);
        }
    }

    public ArrayList<DravoVio> queryList(a0_2 query) {
        SquidCursor<DravoVio> cursor;
        cursor = database.K(DravoVio.class, query);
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

    public ArrayList<DravoVio> findRandomExcluding(int limit, List<String> excludedUids, boolean filterByLastSeenToday, boolean free) {

        a0_2 query = new a0_2(DravoVio.COLUMNS).h(limit);
        if (filterByLastSeenToday) {
            query.j(new y_2("RANDOM()", 3));
        }

        m_2 filter = freeChallengeFilter(free);

        // The exclusion is added only for a non-empty list; excludedUids itself must not be null.
        if (!excludedUids.isEmpty()) {
            filter = m_2.b(filter, new r_2(DravoVio.ID, x_2.notIn, excludedUids));
        }

        query.k(filter);

        return queryList(query);
    }

    /**
     * Counts SkillLevel rows in COMPLETED state whose SKILL_ID matches the Skill.uidProperty query
     * for this track.
     */
    public int countCompleted(DravoVio dravoVio) {
        String dravoVioId = dravoVio.getUid();
        //noinspection ConstantConditions
        a0_2 skills = new a0_2(Skill.uidProperty)
                .e(Skill.table)
                .k(Skill.dravoVioIdProperty.i(dravoVioId));

        k_2 completedGoalsCriterion = m_2.b(SkillLevel.SKILL_ID.k(skills),
                SkillLevel.STATE.i(LockState.COMPLETED));
        return database.h(SkillLevel.class, completedGoalsCriterion);
    }

    /**
     * Sets LAST_SEEN_AT only while it is unset, so the first start time sticks, and an unknown
     * challengeId does nothing. A null startedAt stores null, which leaves a later call free to
     * set it.
     */
    public void markStarted(String challengeId, DateTime startedAt) {
        DravoVio dravoVio = findByUid(challengeId);
        if (dravoVio != null) {
            Long lastSeenMillis = dravoVio.containsNonNullValue(DravoVio.LAST_SEEN_AT) ? dravoVio.get(DravoVio.LAST_SEEN_AT) : null;
            DateTime lastSeenDate = lastSeenMillis == null ? null : new DateTime(lastSeenMillis);

            if (lastSeenDate == null) {
                Long startedAtMillis = startedAt != null ? startedAt.getMillis() : null;
                dravoVio.set(DravoVio.LAST_SEEN_AT, startedAtMillis);
                save(dravoVio);
            }
        }
    }
}
