/*
 * Loads and saves SkillLevel rows and attaches their related LordeRen and skill objects. Lookups
 * filter by skill id, position, type, lock state or headline flags. Those taking a dravoVioId
 * first select the uids of Skill rows with that dravoVioId and match SkillLevel skill ids against
 * that subquery. Each read ends in loadRelations, either directly or through readGoals, so
 * returned levels carry the transitory "lorderen" and "skill" values when their ids are set.
 * findInProgressGoal, findLordeRen and findFirstLordeRen build on these queries to pick one level
 * or its LordeRen.
 */
package app.repository;

import app.database.AppDatabase;
import text.StringUtils;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import com.google.common.collect.Iterators;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SkillLevelRepository implements Repository<SkillLevel> {

  public final AppDatabase database;
  public final LordeRenRepository lordeRenRepository;
  public final SkillLinkRepository skillRepository;

  public SkillLevelRepository(AppDatabase database,
                  LordeRenRepository lordeRenRepository,
                  SkillLinkRepository skillRepository) {
    this.database = database;
    this.lordeRenRepository = lordeRenRepository;
    this.skillRepository = skillRepository;
  }

  @Override
  public final SkillLevel findByUid(String uid) {
    Criterion criterion = SkillLevel.ID.eq(uid);
    return loadRelations(database.fetchByCriterion(SkillLevel.class,
        criterion,
        SkillLevel.COLUMNS));
  }

  /**
   * Counts levels of every type, not only goals, whose skill belongs to the dravoVioId; a
   * dravoVioId with no skills gives 0.
   */
  public final int countGoalsForHabit(String dravoVioId) {
    Query query = Query.select(new Property[]{Skill.uidProperty});
    query.from(Skill.table);
    query.where(Skill.dravoVioIdProperty.eq(dravoVioId));

    return database.count(SkillLevel.class,
        SkillLevel.SKILL_ID.in(query));
  }

  @Override
  public final boolean save(SkillLevel entity) {
    return database.persist((SkillLevel) entity);
  }

  /** Persists every level of the list, one by one. */
  public final void updateAll(List<SkillLevel> levels) {
    // Unlike allCompleted, persist results are not checked and every level is attempted.
    for (SkillLevel level : levels) {
      database.persist(level);
    }
  }

  // Reads the first updatedAt value in that order; -1 when the table is empty.
  @Override
  public final long count() {
    if (database.count(SkillLevel.class, null) > 0) {
      Query query = Query.select(new Property[]{SkillLevel.UPDATED_AT});
      query.orderBy(SkillLevel.UPDATED_AT.desc());
      query.from(SkillLevel.TABLE);
      return database.simpleQueryForLong(query);
    }
    return -1;
  }

  @Override
  public final int countByUid(String uid) {
    return database.deleteWhere(SkillLevel.class, SkillLevel.ID.eq(uid));
  }

  /**
   * A null input returns null, so fetchOne results can be passed straight in. The "lorderen" and
   * "skill" transitory values are only set when their ids are present. Each one costs an extra
   * lookup per row.
   */
  public final SkillLevel loadRelations(SkillLevel skillLevel) {
    if (skillLevel == null) return null;
    if (skillLevel.get(SkillLevel.GOAL_ID) != null) {
      String goalId = skillLevel.get(SkillLevel.GOAL_ID);
      skillLevel.putTransitory("lorderen", lordeRenRepository.findByUid(goalId));
    }

    if (skillLevel.getSkillId() != null) {
      skillLevel.putTransitory("skill", skillRepository.findByUid(skillLevel.getSkillId()));
    }

    return skillLevel;
  }

  public final ArrayList<SkillLevel> findAllByHabitId(String skillId) {
    Query query = Query.select(SkillLevel.COLUMNS);
    query.orderBy(Order.asc(SkillLevel.POSITION));
    query.where(SkillLevel.SKILL_ID.eq(skillId));

    // The cast holds because readGoals builds an ArrayList; levels come back in ascending
    // position.
    return (ArrayList<SkillLevel>) readGoals(database.query(SkillLevel.class, query));
  }

  public final SkillLevel findByIdAndHabit(int position, String skillId) {
    Criterion criterion = SkillLevel.SKILL_ID.eq(skillId)
        .and(SkillLevel.POSITION.eq(position));

    return loadRelations(database.fetchByCriterion(SkillLevel.class,
        criterion,
        SkillLevel.COLUMNS));
  }

  public final ArrayList<SkillLevel> findByHabitAndStatus(String skillId, SkillLevelType status) {
    Query query = Query.select(SkillLevel.COLUMNS);
    query.orderBy(Order.asc(SkillLevel.POSITION));
    query.where(SkillLevel.SKILL_ID.eq(skillId)
        .and(SkillLevel.TYPE.eq(status)));

    return (ArrayList<SkillLevel>) readGoals(database.query(SkillLevel.class, query));
  }

  /**
   * The argument is compared with the GOAL_ID column, not the skill id, and only levels of type
   * GOAL match.
   */
  public final SkillLevel findActiveGoal(String habitId) {
    Criterion criterion = SkillLevel.GOAL_ID.eq(habitId);
    criterion = criterion.and(SkillLevel.TYPE.eq(SkillLevelType.GOAL));
    return loadRelations(database.fetchByCriterion(SkillLevel.class, criterion, SkillLevel.COLUMNS));
  }

  /**
   * No order is set here, so rows come back in the database's order.
   */
  public final ArrayList<SkillLevel> findByLordeRenId(String dravoVioId) {
    Query skillQuery = Query.select(new Property[]{Skill.uidProperty});
    skillQuery.from(Skill.table);
    skillQuery.where(Skill.dravoVioIdProperty.eq(dravoVioId));

    Query query = Query.select(SkillLevel.COLUMNS);
    query.where(SkillLevel.SKILL_ID.in(skillQuery));

    return (ArrayList<SkillLevel>) readGoals(database.query(SkillLevel.class, query));
  }

  public final ArrayList<SkillLevel> findOpenGoals(String dravoVioId) {
    // When StringUtils.isEmpty holds for the id, an empty list is returned without querying.
    if (StringUtils.isEmpty(dravoVioId)) {
      return new ArrayList<>();
    }

    Query skillQuery = Query.select(new Property[]{Skill.uidProperty});
    skillQuery.from(Skill.table);
    skillQuery.where(Skill.dravoVioIdProperty.eq(dravoVioId));

    Query query = Query.select(SkillLevel.COLUMNS);

    // Open goals are those whose headline was sent and not dismissed, oldest send time first, so
    // goals sent at 10 and 20 come back in that order.
    query.where(Criterion.and(
        SkillLevel.SKILL_ID.in(skillQuery),
        SkillLevel.HEAD_LINE_SENT.eq(true),
        SkillLevel.HEAD_LINE_DISMISSED.eq(false)
    ));
    query.orderBy(SkillLevel.HEAD_LINE_SENT_AT.asc());

    return (ArrayList<SkillLevel>) readGoals(database.query(SkillLevel.class, query));
  }

  public final List<SkillLevel> findAllGoals(String dravoVioId) {
    if (StringUtils.isEmpty(dravoVioId)) {
      // Collections.emptyList cannot be added to, unlike the ArrayList readGoals returns when the
      // query runs.
      return Collections.emptyList();
    }

    Query skillQuery = Query.select(new Property[]{Skill.uidProperty});
    skillQuery.from(Skill.table);
    skillQuery.where(Skill.dravoVioIdProperty.eq(dravoVioId));

    Query query = Query.select(SkillLevel.COLUMNS);

    query.where(Criterion.and(
        SkillLevel.SKILL_ID.in(skillQuery),
        SkillLevel.TYPE.eq(SkillLevelType.GOAL)
    ));

    return readGoals(database.query(SkillLevel.class, query));
  }

  public final ArrayList<SkillLevel> findByHabitAndProgress(String dravoVioId, LockState inProgress) {
    if (StringUtils.isEmpty(dravoVioId)) {
      return new ArrayList<>();
    }

    Query skillQuery = Query.select(new Property[]{Skill.uidProperty});
    skillQuery.from(Skill.table);
    skillQuery.where(Skill.dravoVioIdProperty.eq(dravoVioId));

    Query query = Query.select(SkillLevel.COLUMNS);

    // The lock state comes from the caller; findInProgressGoal passes IN_PROGRESS.
    query.where(Criterion.and(
        SkillLevel.SKILL_ID.in(skillQuery),
        SkillLevel.TYPE.eq(SkillLevelType.GOAL),
        SkillLevel.STATE.eq(inProgress)
    ));

    return (ArrayList<SkillLevel>) readGoals(database.query(SkillLevel.class, query));
  }

  public final SkillLevel findInProgressGoal(String dravoVioId) {
    // Returns the first match or null when the list is empty; with several matches and no set
    // order, the database order decides.
    return Iterators.getNext(findByHabitAndProgress(dravoVioId, LockState.IN_PROGRESS).iterator(), null);
  }

  public final SkillLevel findContentGoal(String habitId) {
    Property typeCol = SkillLevel.TYPE;
    // Any of the four content types matches, combined with the skill id by AND.
    Criterion criterion = SkillLevel.SKILL_ID.eq(habitId)
        .and(
            typeCol.eq(SkillLevelType.CONTENT)
                .or(typeCol.eq(SkillLevelType.CONTENT_AUDIO))
                .or(typeCol.eq(SkillLevelType.CONTENT_VIDEO))
                .or(typeCol.eq(SkillLevelType.CONTENT_PAGED))
        );
    return loadRelations(database.fetchByCriterion(SkillLevel.class, criterion, SkillLevel.COLUMNS));
  }

  public final SkillLevel findGoal(String skillId) {
    Criterion criterion = SkillLevel.SKILL_ID.eq(skillId).and(SkillLevel.TYPE.eq(SkillLevelType.GOAL));
    return loadRelations(database.fetchByCriterion(SkillLevel.class, criterion, SkillLevel.COLUMNS));
  }

  public final LordeRen findLordeRen(String skillId) {
    // The argument is passed on as a dravoVioId; null comes back when no in-progress goal exists.
    SkillLevel lordeRen = findInProgressGoal(skillId);
    if (lordeRen != null) {
      return lordeRen.getLordeRen();
    }
    return null;
  }

  public final LordeRen findFirstLordeRen(String dravoVioId) {
    List<SkillLevel> allGoals = findAllGoals(dravoVioId);
    // findAllGoals sets no order, so the first goal is whichever row the database returned first.
    if (allGoals.size() > 0 && allGoals.get(0) != null) {
      return allGoals.get(0).getLordeRen();
    }
    return null;
  }

  // Saves the goals in order and stops at the first one that fails.
  public final boolean allCompleted(List<SkillLevel> goals) {
    // Since completed starts true, an empty list returns true.
    boolean completed = true;
    for (SkillLevel goal : goals) {
      completed = completed && database.persist(goal);
    }
    return completed;
  }

  public final List<SkillLevel> readGoals(SquidCursor<SkillLevel> cursor) {
    ArrayList<SkillLevel> skillLevels = new ArrayList<>();
    try {
      // loadRelations runs per row, adding up to two lookups each; the cursor is closed even if
      // one of them throws.
      while (cursor.moveToNext()) {
        SkillLevel skillLevel = new SkillLevel();
        skillLevel.readPropertiesFromCursor(cursor);
        skillLevels.add(loadRelations(skillLevel));
      }
    } finally {
      cursor.close();
    }
    return skillLevels;
  }
}
