/*
 * Tracks which DravoVio, Skill and SkillLevel the user is on, unlocks levels in order, and turns
 * recorded habit actions into LordeRen goal progress. The current level and skill ids, the last
 * progress date and per-DravoVio unlock counters live under the "SkillManager" scope of
 * ScopedStorage, while levels, skills, habit stats and actions are read and persisted through the
 * RepositoryProvider. finishSkill is the shared unlock step: setSkillDone, resolveSkill,
 * findNextReminder and finishSkillLevel call it, then usually call saveCurrentSkill and
 * updateSkillState to mark the new level's headline as sent. getProgress records a habit action
 * and recomputes progress; when the target is met it calls finishSkillLevel, which completes the
 * skill, can unlock the next skill and can complete the whole DravoVio. setReferenceTime is the
 * time-driven entry point that moves the current DravoVio forward as days pass.
 */
package app.dailycheck;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.LordeRenHabitAction;
import co.sylavik.shared.data.LordeRenHabitStat;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.LordeRenType;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.util.ImmutablePair;
import co.sylavik.shared.util.MiscUtils;
import javax.inject.Provider;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.collect.Lists;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.Days;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.async.UseCaseContinuation;
import kotlin.jvm.internal.Intrinsics;
import app.challenge4.ChallengeConfig;
import app.coaching5.TaskCallable;
import app.config6.GoalScreenConfigDescriptor;
import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;
import app.datetime.NowSource;
import app.feed.factory.CardFinder;
import app.injection.OperationFilter;
import app.list.ItemListFilter;
import app.solnezo.JourneyFeedPoster;
import app.solnezo.notifications.SolneZoManager;
import app.presenter2.SwitchCallback;
import app.repository.SettingsRepository;
import app.repository.GoalIdMapper;
import app.repository.SkillLevelRepository;
import app.repository.HabitIdMapper;
import app.repository.RepositoryProvider;
import app.repository.GoalStatLoader;
import app.repository.LordeRenHabitStatRepository;
import app.repository.SkillLinkRepository;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.storage2.StringProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.sync7.DravoVioSyncScheduler;
import events.NotificationEvent;
import feed3.LastFeedTopicResolver;
import goals.GoalSkillResolver;
import onboarding3.FilterPredicate;
import onboarding3.ItemPredicate;
import app.notification.feed.FieldExtractor;
import app.purchase.PurchaseFilter;
import app.callbacks4.MultiActionHandler;
import app.share2.ShareTaskCallback;
import app.today2.DispatchConsumer;
import dravovio.setup.ContentPageMapperConsumer;
import dravovio.setup.UserHabitInitializer;
import text.StringUtils;
import tasks.Task;

public class DefaultSkillManager implements SkillManager {

    /**
     * Log tag for the track-switch failure, and also passed as the feature label to scheduleSkill
     * in setReferenceTime, which is what makes that call emit the UNLOCKED goal analytics event.
     */
    private static final String TAG = "DefaultSkillManager";
    public final LastFeedTopicResolver syncScheduler;
    public final BooleanProperty userConfig;
    public final UserHabitInitializer userHabitInitializer;
    public final JourneyFeedPoster lordeRenNotifier;
    public final RitualCreator notifier;
    public final UserStorage challengeRitualManager;
    /**
     * Holds every "SkillManager"-scoped key this class reads and writes: currentSkillLevel,
     * currentSkill, currentDravoVio, lastProgressDate, and per-DravoVio prefUnlockCount_ and
     * lastUnlockDate_ entries.
     */
    public final ScopedStorage preferences;
    public final RepositoryProvider repositories;
    public final GoalSkillResolver goalSkillResolver;
    public final CardFinder habitRitualProvider;
    public final SolneZoManager challengeValdaTec;
    public final AnalyticsTracker analytics;
    /**
     * Time source used for goal start days in finishSkill, skill unlock records and skipped-goal
     * stats; most other timestamps here come from DateTimes.now instead.
     */
    public final NowSource clockProvider;
    public final Provider<DravoVioSyncScheduler> trackProvider;
    public final AppDateTime dateHelper;
    public final ChallengePictureProvider challengePictureStore;
    public final ItemListFilter skillLevelSyncer;
    /**
     * Source of the current DravoVio id; isAvailable, isActive and getCurrentDravoVioId read this
     * property, not the currentDravoVio key that saveCurrentSkill writes.
     */
    public final StringProperty currentDravoVioStore;
    public final UiStorage trackStore;
    public final RitualResolver lordeRenRepository;
    public final GoalScreenConfigDescriptor premiumFeatures;
    public final Feature features;

    /**
     * Stores the injected collaborators; the one exception is goalSkillResolver, which is built
     * here around the review repository so its repository is the same SkillLevel store the rest of
     * the class persists to.
     */
    public DefaultSkillManager(ScopedStorage preferences, RepositoryProvider repositoryProvider, RitualCreator ritualScheduler, RitualResolver lordeRenRepository, UiStorage trackStore, UserStorage challengeRitualManager, BooleanProperty userConfig, CardFinder habitRitualProvider, SolneZoManager challengeValdaTec, StringProperty currentDravoVioStore, AppDateTime dateHelper, AnalyticsTracker analyticsTracker, LastFeedTopicResolver syncScheduler, JourneyFeedPoster lordeRenNotifier, NowSource clockProvider, Provider<DravoVioSyncScheduler> trackProvider, Feature features, GoalScreenConfigDescriptor premiumFeatures, UserHabitInitializer userHabitInitializer, ChallengePictureProvider challengePictureStore, ItemListFilter skillLevelSyncer) {
        this.repositories = repositoryProvider;
        this.notifier = ritualScheduler;
        this.lordeRenRepository = lordeRenRepository;
        this.trackStore = trackStore;
        this.challengeRitualManager = challengeRitualManager;
        this.preferences = preferences;
        this.userConfig = userConfig;
        this.habitRitualProvider = habitRitualProvider;
        this.challengeValdaTec = challengeValdaTec;
        this.currentDravoVioStore = currentDravoVioStore;
        this.dateHelper = dateHelper;
        this.analytics = analyticsTracker;
        this.syncScheduler = syncScheduler;
        this.lordeRenNotifier = lordeRenNotifier;
        this.goalSkillResolver = new GoalSkillResolver(repositoryProvider.getReviewRepository());
        this.clockProvider = clockProvider;
        this.trackProvider = trackProvider;
        this.features = features;
        this.premiumFeatures = premiumFeatures;
        this.userHabitInitializer = userHabitInitializer;
        this.challengePictureStore = challengePictureStore;
        this.skillLevelSyncer = skillLevelSyncer;
    }

    /**
     * Returns the active level of the current DravoVio as resolved by the bookmark repository from
     * the skill and review repositories. Without a current DravoVio id it asserts in debug builds
     * and returns null.
     */
    @Override
    public SkillLevel getCurrentSkill() {
        if (getCurrentDravoVioId() == null) {
            RuntimeAssert.crashInDebug("Trying to get current SkillLevel without current DravoVioId");
            return null;
        }
        DravoVio dravoVio = repositories.getBookmarkRepository().findByUid(getCurrentDravoVioId());

        return repositories.getBookmarkRepository().findActiveTrack(repositories.getLogger(), repositories.getReviewRepository(), dravoVio.getUid());
    }

    /**
     * Despite the getter name, this returns the uid of the current SkillLevel; saveCurrentSkill
     * writes it and reset removes it.
     */
    @Override
    public final String getCurrentSkillId() {
        return preferences.getString("SkillManager", "currentSkillLevel", null);
    }

    @Override
    public final String getCurrentDravoVioId() {
        return currentDravoVioStore.getValue();
    }

    /**
     * Returns the uid of the current Skill stored under "currentSkill"; isInitialized and
     * setCurrentTrack depend on this value.
     */
    @Override
    public final String getCurrentTrackName() {
        return preferences.getString("SkillManager", "currentSkill", null);
    }

    /**
     * Returns the stored last progress date, which saveLastProgressDate only ever moves forward;
     * null until the first progress is recorded.
     */
    @Override
    public final DateTime getCurrentTime() {
        return preferences.getDateTime("SkillManager", "lastProgressDate");
    }

    /**
     * Listeners are attached to the backing storage of preferences, so removeListener must be
     * given the same instance to detach it.
     */
    @Override
    public final void addListener(SkillManager.SkillListener skillListener) {
        preferences.storage.addListener(skillListener);
    }

    /**
     * Unlocks a level through finishSkill and, when that succeeds, makes it the current level and
     * marks its headline as sent. Returns false for null or when finishSkill refuses (level not
     * LOCKED, or the daily limit reached and force is false).
     */
    @Override
    public final boolean setSkillDone(SkillLevel skillLevel, boolean force) {
        if (skillLevel == null || !finishSkill(skillLevel, force)) {
            return false;
        }

        saveCurrentSkill(skillLevel);

        updateSkillState(skillLevel, false);

        // Content levels also dismiss the headlines of the other levels in their DravoVio, except
        // the current skill's levels and goals in progress.
        if (skillLevel.isContent()) {
            setCurrentTrack(skillLevel.getDravoVio().getUid());
        }
        return true;
    }

    /**
     * Marks a level's headline as sent and persists it; returns false without changes when it was
     * already sent, so each level is marked at most once.
     */
    @Override
    public final boolean updateSkillState(SkillLevel skillLevel, boolean solneZoEnded) {

        if (skillLevel.get(SkillLevel.HEAD_LINE_SENT).booleanValue()) {
            return false; // we can not update an already sent one
        }

        GoalSkillResolver resolver = goalSkillResolver;
        // For motivators, paged motivators and one-time reminders, earlier levels of the same
        // skill and type that are sent but not dismissed get dismissed, so after this call the
        // given level is the only sent, undismissed one of its type in the skill.
        if (skillLevel.getType() == SkillLevelType.MOTIVATOR
                || skillLevel.getType() == SkillLevelType.MOTIVATOR_PAGED
                || skillLevel.getType() == SkillLevelType.ONE_TIME_REMINDER) {
            // Dismiss the other sent levels of the same type in this skill
            for (SkillLevel otherLevel : (ArrayList<SkillLevel>) ((SkillLevelRepository) resolver.repository)
                    .findByHabitAndStatus(skillLevel.getSkillId(), skillLevel.getType())) {
                // The uid check skips the level being updated, since the repository query can
                // return it too.
                if (otherLevel.get(SkillLevel.HEAD_LINE_SENT).booleanValue()
                        && !otherLevel.get(SkillLevel.HEAD_LINE_DISMISSED).booleanValue()
                        && !otherLevel.getUid().equals(skillLevel.getUid())) {
                    otherLevel.setHeadLineDismissed(Boolean.TRUE);
                    ((SkillLevelRepository) resolver.repository).database.persist(otherLevel);
                }
            }
        }

        skillLevel.setHeadLineSent(Boolean.TRUE);
        // The sent time comes from DateTimes.now rather than clockProvider.
        skillLevel.setHeadLineSentAt(DateTimes.now());
        repositories.getReviewRepository().database.persist(skillLevel);

        // Analytics fires only for content levels that belong to the current DravoVio.
        if (skillLevel.isContent() && skillLevel.getDravoVio().getUid().equals(getCurrentDravoVioId())) {
            Analytics.trackSkillLevelStarted(skillLevel, solneZoEnded);
        }

        return true;
    }

    /**
     * Records one completion of userHabit at dateTime toward the in-progress goal of the current
     * DravoVio and returns the resulting state with its LordeRen. Returns NONE with null when
     * there is no such goal, it is already completed, it has no LordeRen, or the habit is not part
     * of it. A live completion later than the last one takes a fast incremental path; a backfilled
     * or out-of-order entry triggers a full recomputation from every recorded action of the
     * LordeRen.
     */
    @Override
    public ImmutablePair<LockState, LordeRen> getProgress(UserHabit userHabit, DateTime dateTime) {
        SkillLevel currentSkillLevel = repositories.getReviewRepository().findInProgressGoal(getCurrentDravoVioId());
        if (currentSkillLevel == null || currentSkillLevel.getState() == LockState.COMPLETED) {
            return new ImmutablePair<>(LockState.NONE, null);
        }
        LordeRen lordeRen = currentSkillLevel.getLordeRen();
        if (lordeRen == null) {
            return new ImmutablePair<>(LockState.NONE, null);
        }

        if (!lordeRen.get(LordeRen.habitIdsColumn).contains(userHabit.getHabit().getUid())) {
            return new ImmutablePair<>(LockState.NONE, null);
        }

        // Ignore habits done before the skill level started, unless on the same day
        if (!dateTime.isAfter(currentSkillLevel.getLordeRenStartDate())
                && !dateHelper.isSameShiftedDay(dateTime, currentSkillLevel.getLordeRenStartDate())) {
            return new ImmutablePair<>(LockState.NONE, null);
        }

        List<String> activeHabits = lordeRen.getHabitIds();

        // Captured before the new action is stored so the end of the method can tell whether
        // progress actually changed.
        int lastSuccessfulProgress = repositories.getCacheRepository().countCompletedDays(lordeRen);

        LordeRenHabitStat stat = repositories.getCacheRepository().findOne(userHabit.getHabit().getUid(), lordeRen.getUid());
        // The stat is created and persisted before the action so it has a row id for the action's
        // reference to it.
        if (stat == null) {
            stat = new LordeRenHabitStat();
            stat.set(LordeRenHabitStat.habitIdColumn, userHabit.getHabit().getUid());
            stat.putTransitory("lorderen", lordeRen);
            stat.set(LordeRenHabitStat.lordeRenId, lordeRen.getUid());
            repositories.getCacheRepository().database.persist(stat);
        }

        // The action is stored in every path past the early returns, including paths that end up
        // returning NONE.
        LordeRenHabitAction action = new LordeRenHabitAction();
        action.putTransitory("lordeRenHabitStat", stat);
        action.set(LordeRenHabitAction.lordeRenHabitStatIdColumn, stat.getRowIdValue());
        action.set(LordeRenHabitAction.dateColumn, dateTime.getMillis());
        repositories.getNotificationRepository().store.persist(action);

        int newProgress;
        // Recomputation is chosen when a previous completion exists and the new date is either not
        // on today's shifted day or not after lastDone. A first completion, or a live one later
        // than lastDone today, goes to the incremental branch instead.
        if (stat.getLastDone() != null
                && (!dateHelper.isSameShiftedDay(dateTime, DateTimes.now()) || !dateTime.isAfter(stat.getLastDone()))) {
            // Recompute the progress from all recorded habit actions
            boolean statUpdated;
            // firstDone and lastDone are widened to include dateTime; the stat is persisted only
            // when one of them changed.
            if (stat.getFirstDone() != null && !dateTime.isBefore(stat.getFirstDone())) {
                statUpdated = false;
            } else {
                stat.setFirstDone(dateTime);
                statUpdated = true;
            }

            if (stat.getLastDone() == null || dateTime.isAfter(stat.getLastDone())) {
                stat.setLastDone(dateTime);
                statUpdated = true;
            }

            if (statUpdated) {
                repositories.getCacheRepository().database.persist(stat);
            }

            // Loads every action of every stat belonging to this LordeRen, using a subquery on the
            // stat ids, so progress reflects all its habits.
            GoalStatLoader actionRepository = repositories.getNotificationRepository();
            Query statIdQuery = Query.select(LordeRenHabitStat.idColumn);
            statIdQuery.from(LordeRenHabitStat.table);
            statIdQuery.where(LordeRenHabitStat.lordeRenId.eq(lordeRen.getUid()));
            Query actionQuery = Query.select(LordeRenHabitAction.properties);
            actionQuery.where(LordeRenHabitAction.lordeRenHabitStatIdColumn.in(statIdQuery));
            ArrayList<LordeRenHabitAction> entries = actionRepository.readStats(actionRepository.store.query(LordeRenHabitAction.class, actionQuery));

            List<String> allActiveHabitIds = lordeRen.getHabitIds();
            int lordeRenTarget = lordeRen.getValue();
            Integer completionRate = lordeRen.get(LordeRen.completionRateGoalColumn);
            LordeRenType habitStatus = lordeRen.getType();
            // Example: with 3 active habits, a completion-rate goal of 5 gives 3, a goal of 2
            // gives 2, and no goal (null) gives 3.
            int completionRateTarget = Math.min(Optional.ofNullable(completionRate).orElse(allActiveHabitIds.size()), allActiveHabitIds.size());

            // Every active habit gets a list, so later lookups by habit id find one; with no
            // actions the lists stay empty.
            HashMap<String, ArrayList<Integer>> progressDistribution = new HashMap<>();
            for (String habitId : allActiveHabitIds) {
                progressDistribution.put(habitId, new ArrayList<Integer>());
            }

            if (!entries.isEmpty()) {
                Collections.sort(entries, new EntryComparator());
                // After sorting, the first and last entries bound the day range: days is the
                // number of whole days between their start-of-day values plus one, e.g. actions on
                // the 3rd and the 7th give 5 day slots per habit.
                DateTime firstPic = AppDateTime.startOfDay(entries.get(0).getDate());
                int days = Days.daysBetween(firstPic,
                        AppDateTime.startOfDay(entries.get(entries.size() - 1).getDate())).getDays() + 1;

                //Initialization
                for (String habitId : allActiveHabitIds) {
                    ArrayList<Integer> dayCounter = progressDistribution.get(habitId);
                    for (int i = 0; i < days; i++) {
                        dayCounter.add(0);
                    }
                    progressDistribution.put(habitId, dayCounter);
                }

                for (LordeRenHabitAction habitAction : entries) {
                    DateTime adjustedDay = AppDateTime.startOfDay(habitAction.getDate());
                    // Entries before the first day are skipped so a negative index can never be
                    // used.
                    if (adjustedDay.isBefore(firstPic)) {
                        continue;
                    }
                    LordeRenHabitStat habitStat = habitAction.hasTransitory("lordeRenHabitStat") ? (LordeRenHabitStat) habitAction.getTransitory("lordeRenHabitStat") : null;

                    // The day slot is found through the stat's habit id, carried on the action as
                    // a transitory value.
                    ArrayList<Integer> actions = progressDistribution.get((String) habitStat.get(LordeRenHabitStat.habitIdColumn));
                    int dayIndex = Days.daysBetween(firstPic, adjustedDay).getDays();

                    Integer currentValue = actions.get(dayIndex) + 1;
                    // NORMAL keeps the raw number of actions per day; every other type clamps to 0
                    // or 1. Example: three actions on one day give 3 for NORMAL and 1 for STREAK.
                    if (habitStatus == LordeRenType.NORMAL) {
                        actions.set(dayIndex, currentValue);
                        continue;
                    }
                    actions.set(dayIndex, (int) MiscUtils.clamp(currentValue.intValue(), 0.0F, 1.0F));
                }
            }

            boolean goalReached = false;
            // STREAK needs lordeRenTarget consecutive days on which every active habit has an
            // action. A habit with fewer day slots than the target rules the goal out.
            if (habitStatus == LordeRenType.STREAK) {
                boolean enoughDays = true;
                for (String habitId : allActiveHabitIds) {
                    if (progressDistribution.get(habitId).size() < lordeRenTarget) {
                        enoughDays = false;
                        break;
                    }
                }
                if (enoughDays) {
                    // All habit lists have the same length, so the first habit's size sets the
                    // range. Example: 6 day slots and a target of 3 give endIndex 4, so windows
                    // may start at indexes 0 to 3.
                    int endIndex = progressDistribution.get(allActiveHabitIds.get(0)).size() - lordeRenTarget + 1;
                    int startIndex = 0;
                    streakSearch:
                    while (startIndex < endIndex) {
                        for (String habitId : allActiveHabitIds) {
                            ArrayList<Integer> actions = progressDistribution.get(habitId);
                            for (int i = startIndex; i < startIndex + lordeRenTarget; i++) {
                                if (actions.get(i) == 0) {
                                    // Any window that covers the empty day fails, so the search
                                    // resumes just after it. Example: target 3, slots
                                    // A=[1,1,0,1,1,1], B all ones: the window at 0 fails at index
                                    // 2, the window at 3 succeeds.
                                    startIndex = i + 1;
                                    continue streakSearch;
                                }
                            }
                        }
                        goalReached = true; // streak found
                        break;
                    }
                }
            } else if (habitStatus == LordeRenType.COMPLETION_RATE_STREAK) {
                boolean enoughDays = true;
                for (String habitId : allActiveHabitIds) {
                    if (progressDistribution.get(habitId).size() < lordeRenTarget) {
                        enoughDays = false;
                        break;
                    }
                }
                if (enoughDays) {
                    int endIndex = progressDistribution.get(allActiveHabitIds.get(0)).size() - lordeRenTarget + 1;
                    int startIndex = 0;
                    streakSearch:
                    while (startIndex < endIndex) {
                        int i = startIndex;
                        int inCompletionTarget = 0;
                        while (true) {
                            if (i >= startIndex + lordeRenTarget) {
                                break streakSearch;
                            }
                            int completedHabitsCount = 0;
                            for (String habitId : allActiveHabitIds) {//move from top to bottom
                                if (progressDistribution.get(habitId).get(i) != 0) {
                                    completedHabitsCount++;
                                }
                            }
                            // A day below the rate ends the current run, and the next window
                            // starts just after it.
                            if (completedHabitsCount < completionRateTarget) {
                                startIndex = i + 1;
                                break;
                            }
                            if (++inCompletionTarget >= lordeRenTarget) {
                                goalReached = true; // streak found
                                break streakSearch;
                            }
                            i++;
                        }
                    }
                }
            } else if (habitStatus == LordeRenType.COMPLETION_RATE || habitStatus == LordeRenType.UNIQUE_DAY) {
                // COMPLETION_RATE counts days that meet the completion rate; UNIQUE_DAY counts
                // days on which every active habit has an action. Iteration order over the map
                // does not matter because only the number of non-zero slots per day is used.
                int numDays = progressDistribution.get(allActiveHabitIds.get(0)).size();
                int completionTarget = habitStatus == LordeRenType.COMPLETION_RATE ? completionRateTarget : allActiveHabitIds.size();
                int dayCount = 0;

                for (int i = 0; i < numDays; i++) {
                    int completedHabitsCount = 0;
                    for (ArrayList<Integer> actions : progressDistribution.values()) {
                        if (actions.get(i) != 0) {
                            completedHabitsCount++;
                        }
                    }
                    // dayCount grows only on qualifying days, and the loop stops as soon as it
                    // reaches the target. Example: target 2 days, 2 habits, UNIQUE_DAY, slots
                    // [1,1,0] and [1,0,1] give only one qualifying day, so the goal is not
                    // reached.
                    if (completedHabitsCount >= completionTarget && ++dayCount >= lordeRenTarget) {
                        break;
                    }
                }
                goalReached = dayCount >= lordeRenTarget;
            } else {
                // For NORMAL, every active habit needs at least lordeRenTarget actions in total.
                // Example: target 5 with totals 6 and 4 is not reached.
                int habitsReached = 0;
                for (String habitId : allActiveHabitIds) {
                    int total = 0;
                    for (Integer count : progressDistribution.get(habitId)) {
                        total += count.intValue();
                    }
                    if (total >= lordeRenTarget) {
                        habitsReached++;
                    }
                }
                goalReached = habitsReached >= allActiveHabitIds.size();
            }

            if (goalReached) {
                // Progress is set to the target so the completion branch at the end fires, and
                // every stat of the LordeRen gets the target as its streak.
                newProgress = lordeRen.getValue();
                ArrayList<LordeRenHabitStat> stats = repositories.getCacheRepository().loadStats(lordeRen.getUid());
                for (int index = 0; index < stats.size(); index++) {
                    Integer progressValue = newProgress;
                    stats.get(index).set(LordeRenHabitStat.streakColumn, progressValue);
                }
                LordeRenHabitStatRepository statRepository = repositories.getCacheRepository();
                // Stop persisting after the first failure
                boolean persisted = true;
                for (LordeRenHabitStat habitStat : stats) {
                    persisted = persisted && statRepository.database.persist(habitStat);
                }
            } else {
                // When the goal is not reached, only this habit's stat streak is recomputed, from
                // its own actions, according to the LordeRen type.
                ArrayList<LordeRenHabitAction> statActions = repositories.getNotificationRepository().loadStats(stat);
                LordeRenType lordeRenType = lordeRen.getType();
                int count;
                switch (lordeRenType) {
                    case NORMAL:
                        count = statActions.size();
                        break;
                    case UNIQUE_DAY:
                    case COMPLETION_RATE: {
                        // Counts distinct start-of-day values. Example: actions Monday 08:00,
                        // Monday 20:00 and Tuesday 07:00 give 2.
                        ArrayList<DateTime> uniqueDays = new ArrayList<>();
                        for (LordeRenHabitAction habitAction : statActions) {
                            DateTime day = AppDateTime.startOfDay(habitAction.getDate());
                            if (!uniqueDays.contains(day)) {
                                uniqueDays.add(day);
                            }
                        }
                        count = uniqueDays.size();
                        break;
                    }
                    case STREAK:
                    case COMPLETION_RATE_STREAK: {
                        ArrayList<DateTime> actionDates = new ArrayList<>();
                        for (LordeRenHabitAction habitAction : statActions) {
                            actionDates.add(habitAction.getDate());
                        }
                        // The sorted dates are folded through StreakCalculator.advanceStreak one
                        // by one, each step seeing the previous date; the break is inside the
                        // non-empty case, so with no actions control falls through to default and
                        // the count is 0.
                        if (!actionDates.isEmpty()) {
                            Collections.sort(actionDates, DateTimeComparator.getInstance());
                            DateTime previousDate = null;
                            count = 0;
                            for (DateTime actionDate : actionDates) {
                                count = StreakCalculator.advanceStreak(actionDate, count, previousDate, lordeRenType);
                                previousDate = actionDate;
                            }
                            break;
                        }
                    }
                    default:
                        count = 0;
                        break;
                }
                Integer countValue = count;
                stat.set(LordeRenHabitStat.streakColumn, countValue);
                repositories.getCacheRepository().database.persist(stat);
                // Overall progress then comes from the repository's completed-day count for the
                // whole LordeRen, not from this habit's streak.
                newProgress = repositories.getCacheRepository().countCompletedDays(lordeRen);
            }
        } else {
            // Incremental path: the streak is advanced from the stat's stored count and lastDone
            // by one completion at dateTime.
            int newStreak = StreakCalculator.advanceStreak(dateTime, StreakCalculator.getCompletedCount(stat, lordeRen.getType()), stat.getLastDone(), lordeRen.getType());
            Integer streakValue = newStreak;
            stat.set(LordeRenHabitStat.streakColumn, streakValue);
            if (stat.getFirstDone() == null || dateTime.isBefore(stat.getFirstDone())) {
                stat.setFirstDone(dateTime);
            }
            stat.setLastDone(dateTime);

            repositories.getCacheRepository().database.persist(stat);

            // With a single habit its streak is the goal's progress; with more habits the
            // repository's completed-day count across the LordeRen is used.
            if (activeHabits.size() == 1) {
                newProgress = newStreak;
            } else {
                newProgress = repositories.getCacheRepository().countCompletedDays(lordeRen);
            }
        }

        // Reaching the target completes the goal level through finishSkillLevel with ignoreDate
        // false and reports COMPLETED.
        if (newProgress >= lordeRen.getValue().intValue()) {
            finishSkillLevel(currentSkillLevel, false);
            LockState state = LockState.COMPLETED;
            Analytics.trackLordeRenState(lordeRen, state, currentSkillLevel, lordeRen.getValue(), currentSkillLevel.getLordeRenStartDate(), null, userConfig.getValue());
            return new ImmutablePair<>(state, lordeRen);
        } else if (newProgress > 0 && lastSuccessfulProgress != newProgress) {
            saveLastProgressDate(DateTimes.now());
            LockState state = LockState.IN_PROGRESS;
            Analytics.trackLordeRenState(lordeRen, state, null, newProgress, currentSkillLevel.getLordeRenStartDate(), null, userConfig.getValue());
            return new ImmutablePair<>(state, lordeRen);
        }
        return new ImmutablePair<>(LockState.NONE, lordeRen);
    }

    /**
     * True only when a current DravoVio is set and its daily unlock allowance is still open
     * according to canUnlockToday.
     */
    @Override
    public final boolean isSyncing() {
        if (isAvailable())
            return canUnlockToday(getCurrentDravoVioId());
        return false;
    }

    /**
     * Advances the current DravoVio to referenceTime. It returns early when there is no current
     * DravoVio or skill, or the DravoVio is already completed. Otherwise it tries, in order, the
     * next skill after a completed one, the challenge auto-unlock rules, and finally a daily step
     * to the next locked level.
     */
    @Override
    public void setReferenceTime(DateTime referenceTime) {
        DateTime currentTime = getCurrentTime();
        if (currentTime != null && currentTime.isAfter(referenceTime)) {
            saveLastProgressDate(referenceTime);
            // The local value is clamped so the day comparisons below never see a progress date
            // later than referenceTime.
            currentTime = referenceTime;
        }

        if (!isAvailable() || !isInitialized()) {
            return;
        }
        String dravoVioId = getCurrentDravoVioId();
        if (dravoVioId == null) {
            return;
        }
        DravoVio dravoVio = repositories.getBookmarkRepository().findByUid(dravoVioId);
        if (dravoVio == null || dravoVio.isCompleted()) {
            return;
        }
        String skillId = getCurrentTrackName();
        if (skillId == null) {
            return;
        }
        Skill skill = repositories.getLogger().findByUid(skillId);
        if (skill == null) {
            return;
        }
        DravoVio skillParentTrack = skill.getDravoVio();

        Optional<Skill> checkpoint = Optional.empty();
        // When the current skill is completed and referenceTime falls on a different shifted day
        // from the last progress, findNextReminder unlocks all its levels and moves on to the next
        // skill; the result holds that next skill if one exists.
        if (skill.isCompleted() && !dateHelper.isSameShiftedDay(currentTime, referenceTime)) {
            checkpoint = findNextReminder(referenceTime, skillParentTrack, skill);
        }

        Optional<Skill> reminderSkill = Optional.empty();
        if (dravoVio.isChallenge()) {
            Optional<ChallengeConfig> ritual = habitRitualProvider.findById(dravoVio.getUid());
            // If we have a challenge
            if (ritual.isPresent()) {
                ChallengeConfig challengeRitual = ritual.get();

                if (!checkpoint.isPresent() && challengeRitual.isAutoUnlock()) {
                    // The delay is in days. With a delay of 1, any new shifted day advances;
                    // otherwise whole days between the last progress and referenceTime must reach
                    // the delay. Example: delay 3, last progress Monday, reference Wednesday gives
                    // 2 and nothing advances; Thursday gives 3 and advances.
                    int count = challengeRitual.getAutoUnlockDelay();
                    if (currentTime != null) {
                        if (count == 1 && !dateHelper.isSameShiftedDay(currentTime, referenceTime)) {
                            reminderSkill = findNextReminder(referenceTime, dravoVio, skill);
                        } else {
                            int between = Days.daysBetween(currentTime, referenceTime).getDays();
                            // This branch runs only when checkpoint is empty, so assigning it
                            // keeps reminderSkill empty.
                            if (between < count)
                                reminderSkill = checkpoint;
                            else
                                reminderSkill = findNextReminder(referenceTime, dravoVio, skill);
                        }
                    } else {
                        // With no recorded progress date the challenge advances immediately.
                        reminderSkill = findNextReminder(referenceTime, dravoVio, skill);
                    }
                } else {
                    reminderSkill = checkpoint;
                }

                // With auto unlock enabled, advancing counts as scheduled only if the next skill
                // has a first level stored.
                boolean scheduled = reminderSkill.isPresent() && challengeRitual.isAutoUnlock()
                        && repositories.getReviewRepository().findByIdAndHabit(1, reminderSkill.get().getUid()) != null;

                // Auto-start is skipped in TodayPlanSkillManager. The current skill's goal headline
                // is dismissed, and a goal not yet UNLOCKED loses its habit stats and actions.
                // Then the next skill's goal level is unlocked, advanced past, started at
                // referenceTime and its rituals created.
                if (reminderSkill.isPresent() && challengeRitual.isAutoAccept() && !(this instanceof TodayPlanSkillManager)) {
                    unlockSkill(repositories.getReviewRepository().findGoal(skill.getUid()));
                    SkillLevel levelToSkip = repositories.getReviewRepository().findGoal(reminderSkill.get().getUid());
                    // The level is unlocked with the date check ignored, so the daily unlock limit
                    // cannot block the auto-start.
                    finishSkill(levelToSkip, true);
                    getPreviousSkill(levelToSkip);
                    scheduleSkill(levelToSkip, referenceTime, TAG);
                    Optional<Ritual> lordeRenOptional = lordeRenRepository.resolveFor2(levelToSkip.getLordeRen());
                    notifier.removePreviousSkillGoals(levelToSkip, lordeRenOptional);
                    notifier.addLordeRenHabits(levelToSkip.getLordeRen(), lordeRenOptional);
                    scheduled = true;
                }
                // Switching the current DravoVio dismisses the headlines of its other levels,
                // except the current skill's levels and goals in progress.
                if (scheduled) {
                    setCurrentTrack(dravoVio.getUid());
                }
            }
        }

        boolean hasChallenge = reminderSkill.isPresent();
        // Daily fallback when nothing advanced above; TodayPlanSkillManager skips it.
        if (!(this instanceof TodayPlanSkillManager) && !checkpoint.isPresent() && !hasChallenge) {
            SkillLevel currentSkillLevel = getCurrentSkill();

            if (currentSkillLevel != null) {
                // isTrackUnlockedToday is true when at least one unlock was recorded on an earlier
                // day. The next locked level is then unlocked unless the current level is a goal
                // that is not in progress, i.e. a goal not yet started or already completed blocks
                // the step.
                if (isTrackUnlockedToday(dravoVio.getUid())) {
                    if (currentSkillLevel.getType() != SkillLevelType.GOAL
                            || (currentSkillLevel.getType() == SkillLevelType.GOAL && currentSkillLevel.getState() == LockState.IN_PROGRESS)) {
                        SkillLevel nextSkillLevel = findNextLockedLevel(currentSkillLevel);
                        if (nextSkillLevel != null) {
                            setSkillDone(nextSkillLevel, true);
                        }
                    }
                } else if (!currentSkillLevel.isRead() && currentSkillLevel.get(SkillLevel.HEAD_LINE_DISMISSED).booleanValue()) {
                    SkillLevel nextSkillLevel = findNextLockedLevel(currentSkillLevel);
                    if (nextSkillLevel != null) {
                        setSkillDone(nextSkillLevel, true);
                    }
                }
            }
        }
    }

    /**
     * Switches the user to dravoVio. Any exception is logged and swallowed, and whatever steps
     * already ran stay applied.
     */
    @Override
    public void applyTrackUpdate(DravoVio dravoVio, boolean started, Optional<String> entrySource, Optional<String> side) {
        // Both the goal and the DravoVio are looked up for the current id, so the shortcut below
        // compares against what the user is on now.
        LordeRen currentProgress = repositories.getReviewRepository().findLordeRen(getCurrentDravoVioId());

        DravoVio currentDravoVio = repositories.getBookmarkRepository().findByUid(getCurrentDravoVioId());

        //If it's the same track and it's already started, don't set it again
        if (currentProgress != null && currentDravoVio.getUid().equals(dravoVio.getUid())
                && currentDravoVio.get(DravoVio.STARTED).booleanValue()) {
            return;
        }
        try {
            // Runs before lastChallengeRitual is cleared below, because loadRitualConfig reads the
            // last challenge ritual from challengeRitualManager for the outgoing DravoVio.
            MiscUtils.getResult(loadRitualConfig(currentDravoVio));
            syncScheduler.clear();
            challengeValdaTec.clearJoinedChallenge();
            challengeRitualManager.preferences.putString("lastChallengeRitual", null);
            // A DravoVio already marked STARTED resumes through startTrackFromRitual; otherwise
            // startTrackLocked resets all its skills and levels and starts from the first skill.
            if (dravoVio.get(DravoVio.STARTED).booleanValue())
                startTrackFromRitual(dravoVio, entrySource, side);
            else
                startTrackLocked(dravoVio, started, entrySource, side);
            // The journey feed is posted only after either start path ran without throwing.
            lordeRenNotifier.postJourneyFeed(dravoVio.getUid());
        } catch (Exception e) {
            Ln.e(TAG, "Failed to start new skill track: " + dravoVio.getUid() + ", error: " + e.getMessage());
        }
    }

    /**
     * For a completed DravoVio, passes its skills through two SkillEventHandler passes. For one
     * still in progress, unlocks the first level of each LOCKED skill whose preceding skill is
     * COMPLETED.
     */
    @Override
    public final void removeDravoVio(String dravoVioId) {
        DravoVio currentDravoVio = repositories.getBookmarkRepository().findByUid(dravoVioId);
        if (currentDravoVio == null)
            return;

        // For the user's current DravoVio the daily unlock limit and the headline and unlock
        // bookkeeping apply; other DravoVios are updated directly.
        boolean userTrack = false;
        if (isAvailable() && dravoVioId.equals(getCurrentDravoVioId())) {
            userTrack = true;
        }

        if (currentDravoVio.isCompleted()) {
            // The first pass streams every skill of the DravoVio through
            // FilterAndHoldoutHelpers.filter with 22 into SkillEventHandler mode 0; the second
            // runs mode 1 over only the COMPLETED skills, queried directly from the skill table.
            android.support.v4.media.session.FilterAndHoldoutHelpers.filter(22, repositories.getLogger()
                    .findAllByUid(currentDravoVio.getUid())
                    .stream())
                    .forEach(new SkillEventHandler(this, 0));
            SkillLinkRepository skillRepository = repositories.getLogger();
            String uid = currentDravoVio.getUid();
            Query query = Query.select(Skill.properties);
            query.where(Skill.dravoVioIdProperty.eq(uid).and(Skill.stateProperty.eq(LockState.COMPLETED)));
            List<Skill> skills = skillRepository.readAll(skillRepository.database.query(Skill.class, query));
            SkillEventHandler handler = new SkillEventHandler(this, 1);
            skills.forEach(handler);
        } else {
            ArrayList<Skill> skills = repositories.getLogger().findAllByUid(currentDravoVio.getUid());
            // Walk the skills from the last one backwards
            for (int i = skills.size() - 1; i >= 0; i--) {
                Skill skill = skills.get(i);
                if (skill.getState() == LockState.LOCKED) {
                    int parentIndex = i - 1;
                    // Example: skill states [COMPLETED, COMPLETED, LOCKED, LOCKED] qualify only
                    // the skill at index 2, since the last one follows a LOCKED skill.
                    if (parentIndex >= 0 && skills.get(parentIndex).getState() == LockState.COMPLETED) {
                        // When the current DravoVio has used its daily unlock, the whole method
                        // returns here, so no earlier skill in the backward walk is processed
                        // either.
                        if (userTrack && !isSyncing()) {
                            return;
                        }
                        // This unlock goes straight to the skill and its first level and does not
                        // touch the per-DravoVio unlock counter that finishSkill updates.
                        unlockLevelRecord(skill);
                        SkillLevel levelToUnlock = repositories.getReviewRepository().findByIdAndHabit(1, skill.getUid());
                        levelToUnlock.setState(LockState.UNLOCKED);
                        repositories.getReviewRepository().database.persist(levelToUnlock);
                        // The current DravoVio gets updateSkillState, with sibling dismissal and
                        // analytics, and a record of the last unlocked level; others only get the
                        // headline marked as sent with a timestamp.
                        if (userTrack) {
                            updateSkillState(levelToUnlock, false);
                            challengeRitualManager.saveLastUnlockedSkill(levelToUnlock);
                        } else {
                            levelToUnlock.setHeadLineSent(Boolean.TRUE);
                            levelToUnlock.setHeadLineSentAt(DateTimes.now());
                            repositories.getReviewRepository().database.persist(levelToUnlock);
                        }
                    }
                }
            }
        }
    }

    /**
     * Always returns a task. The cases with nothing to load complete with NotificationEvent.INSTANCE.
     */
    public final Task<NotificationEvent> loadRitualConfig(DravoVio currentDravoVio) {
        if (currentDravoVio == null) {
            return Task.forResult(NotificationEvent.INSTANCE);
        }

        if (!currentDravoVio.isChallenge()) {
            return Task.forResult(NotificationEvent.INSTANCE);
        }

        ChallengeRitualConfig challengeRitualConfig = challengeRitualManager.getLastChallengeRitual();
        if (challengeRitualConfig == null || challengeRitualConfig.getRitualId() == null) {
            return Task.forResult(NotificationEvent.INSTANCE);
        }

        // Otherwise the stored config is handed to a task chain whose work, result mapping and
        // error handling live in TaskCallable, SwitchCallback and UseCaseContinuation.
        return Task.call(new TaskCallable(17, this, challengeRitualConfig))
                .map(new SwitchCallback(this, 4))
                .onError(new UseCaseContinuation(14, this, challengeRitualConfig));
    }

    /**
     * Resumes a DravoVio that was started before, making either its active level or the reset
     * first level of its active skill the current level.
     */
    public void startTrackFromRitual(DravoVio currentDravoVio, Optional<String> entrySource, Optional<String> side) {
        SkillLevel currentSkill = repositories.getBookmarkRepository().findActiveTrack(
                repositories.getLogger(),
                repositories.getReviewRepository(),
                currentDravoVio.getUid()
        );

        // The active level's skill goal decides below whether the level is resumed as is or the
        // skill restarts from its first level.
        SkillLevel currentSkillLevel = repositories.getReviewRepository().findGoal(currentSkill.getSkill().getUid());

        LockState state = currentSkillLevel.getState();
        boolean isLevelStarted = state == LockState.IN_PROGRESS || state == LockState.COMPLETED;
        // Resuming keeps the active level when its goal is in progress or completed, or is
        // unlocked with a headline sent and not dismissed. Otherwise the skill's first level is
        // reset to UNLOCKED, the goal is reset, and the first level becomes current.
        boolean shouldUnlockSkill = state == LockState.UNLOCKED &&
                currentSkillLevel.get(SkillLevel.HEAD_LINE_SENT).booleanValue() &&
                !currentSkillLevel.get(SkillLevel.HEAD_LINE_DISMISSED).booleanValue();

        if (!isLevelStarted && !shouldUnlockSkill) {
            SkillLevel levelNotStarted = repositories.getReviewRepository().findByIdAndHabit(1, currentSkillLevel.getSkill().getUid());
            levelNotStarted.reset();
            levelNotStarted.setState(LockState.UNLOCKED);
            currentSkillLevel.reset();
            repositories.getReviewRepository().database.persist(levelNotStarted);
            repositories.getReviewRepository().database.persist(currentSkillLevel);
            updateSkillState(levelNotStarted, false);
            saveCurrentSkill(levelNotStarted);
        } else {
            saveCurrentSkill(currentSkill);
        }
        saveLastProgressDate(DateTimes.now());

        // If the last unlock was on an earlier day, one more locked level is unlocked with the
        // daily limit ignored, and the unlock counter is then reset through removeTrack.
        if (isTrackUnlockedToday(currentDravoVio.getUid())) {
            SkillLevel upNextSkillLevel = findNextLockedLevel(currentSkill);
            if (upNextSkillLevel != null && finishSkill(upNextSkillLevel, true)) {
                saveCurrentSkill(upNextSkillLevel);
                updateSkillState(upNextSkillLevel, false);
                if (upNextSkillLevel.isContent()) {
                    setCurrentTrack(currentDravoVio.getUid());
                }
            }
            removeTrack(currentDravoVio.getUid());
        }

        // removeDravoVio then unlocks the first level of any LOCKED skill that directly follows a
        // COMPLETED one.
        removeDravoVio(currentDravoVio.getUid());
        analytics.trackJourneyEvent(currentDravoVio, true, true, entrySource, side, getRitualIdForTrack(currentDravoVio));
    }

    /**
     * Starts a DravoVio from scratch: every level is reset, every skill locked, the DravoVio
     * marked STARTED and IN_PROGRESS, and the first skill's first level made current.
     */
    public final void startTrackLocked(DravoVio dravoVio, boolean enableV1, Optional<String> entrySource, Optional<String> side) {
        RepositoryProvider provider = repositories;
        for (Skill skill : (ArrayList<Skill>) provider.getLogger().findAllByUid(dravoVio.getUid())) {
            for (SkillLevel skillLevel : (ArrayList<SkillLevel>) provider.getReviewRepository().findAllByHabitId(skill.getUid())) {
                skillLevel.reset();
                provider.getReviewRepository().database.persist(skillLevel);
            }
            skill.setState(LockState.LOCKED);
            provider.getLogger().database.persist(skill);
        }

        dravoVio.set(DravoVio.STARTED, Boolean.TRUE);
        dravoVio.setState(LockState.IN_PROGRESS);

        // The first skill and its first level must exist; they are used without null checks.
        Skill firstSkill = provider.getLogger().findByPositionAndUid(1, dravoVio.getUid());
        SkillLevel firstLevel = provider.getReviewRepository().findByIdAndHabit(1, firstSkill.getUid());

        // The DravoVio is persisted only after the first skill was found, with the STARTED and
        // IN_PROGRESS changes made above.
        provider.getBookmarkRepository().database.persist(dravoVio);
        saveCurrentSkill(firstLevel);

        int position = firstSkill.getPosition();
        Skill skillToStart = provider.getLogger().findByPositionAndUid(position, dravoVio.getUid());
        // The first element of the starting skill's level list is unlocked with the daily limit
        // ignored; its headline is marked as sent only when enableV1 is true.
        SkillLevel levelToStart = (SkillLevel) provider.getReviewRepository().findAllByHabitId(skillToStart.getUid()).get(0);
        finishSkill(levelToStart, true);
        if (enableV1) {
            updateSkillState(levelToStart, false);
        }
        trackStore.putStartedDravoVio(dravoVio.getUid());
        analytics.trackJourneyEvent(dravoVio, true, false, entrySource, side, getRitualIdForTrack(dravoVio));
    }

    /**
     * For a challenge, returns the picture URL stored for the DravoVio by challengePictureStore;
     * otherwise null. This value is what the journey analytics events receive.
     */
    public final String getRitualIdForTrack(DravoVio dravoVio) {
        if (dravoVio.isChallenge()) {
            return challengePictureStore.getUrl(dravoVio.getUid());
        }
        return null;
    }

    /**
     * Walks position by position within the same skill until it finds a LOCKED level, or null at
     * the end. Example: from level 1 with level 2 UNLOCKED, 3 COMPLETED and 4 LOCKED it returns
     * level 4; recursion depth equals the number of levels skipped.
     */
    public final SkillLevel findNextLockedLevel(SkillLevel currentSkillLevel) {
        SkillLevel levelAfter = findSubsequentLevel(currentSkillLevel);
        return levelAfter == null ? null : levelAfter.getState() == LockState.LOCKED ? levelAfter : findNextLockedLevel(levelAfter);
    }

    /**
     * Looks up the level at the next position in the same skill; null past the last one.
     */
    public final SkillLevel findSubsequentLevel(SkillLevel skillLevel) {
        return repositories.getReviewRepository().findByIdAndHabit(skillLevel.getPosition().intValue() + 1, skillLevel.getSkill().getUid());
    }

    /**
     * Unlocks a LOCKED level and counts the unlock against its DravoVio's daily allowance. Returns
     * false for null, for any level not LOCKED, and, unless ignoreDate is set, when canUnlockToday
     * refuses.
     */
    @Override
    public final boolean finishSkill(SkillLevel skillLevel, boolean ignoreDate) {
        int dayCount = 0;
        if (skillLevel == null)
            return false;
        if (skillLevel.getState() != LockState.LOCKED)
            return false;

        if (!ignoreDate && !canUnlockToday(skillLevel.getDravoVio().getUid())) {
            return false;
        }

        // Content levels start their skill's goal on unlock only when the premium config maps to
        // true through JournalMappingFunction; an absent config counts as false.
        boolean initializeGoal = skillLevel.isContent() && ((Boolean) premiumFeatures.get()
                .map(new JournalMappingFunction(18)).orElse(Boolean.FALSE)).booleanValue();
        RepositoryProvider provider = repositories;
        if (initializeGoal) {
            SkillLevel goalSkillLevel = provider.getReviewRepository().findGoal(skillLevel.getSkillId());
            // The goal's start time is today's day boundary as computed by AppDateTime from
            // clockProvider.
            DateTime currentTime = AppDateTime.adjustToDay(clockProvider.now());
            LordeRen lordeRen = goalSkillLevel.getLordeRen();
            if (lordeRen == null) {
                Ln.e("UserHabitInitializer", "LordeRen is null for goalSkillLevel " + goalSkillLevel.getUid());
            } else {
                userHabitInitializer.habitRepository.resolveFor2(lordeRen)
                        .ifPresent(new ContentPageMapperConsumer(0, userHabitInitializer, currentTime, goalSkillLevel));
            }
            // Runs even when the LordeRen is null; scheduleSkill then returns null without
            // changing anything.
            scheduleSkill(goalSkillLevel, currentTime, null);
        }

        // Levels with remote content get it fetched on unlock
        if (StringUtils.isNotEmpty((String) skillLevel.get(SkillLevel.CONTENT))) {
            skillLevelSyncer.logger.fetchZenteTor(skillLevel.getUid())
                    .subscribe(new MultiActionHandler(skillLevelSyncer, 8), new ShareTaskCallback(skillLevel, 4));
        }

        // The parent skill is unlocked, with its unlock date recorded, only the first time one of
        // its levels unlocks.
        if (skillLevel.getSkill().getState() == LockState.LOCKED) {
            unlockLevelRecord(skillLevel.getSkill());
        }
        challengeRitualManager.saveLastUnlockedSkill(skillLevel);

        skillLevel.setState(LockState.UNLOCKED);
        provider.getReviewRepository().database.persist(skillLevel);

        String dravoVioId = skillLevel.getDravoVio().getUid();
        String countKey = Intrinsics.stringPlus("prefUnlockCount_", dravoVioId);
        ScopedStorage storage = preferences;
        // The counter restarts each day: if the last unlock was today, the previous count carries
        // over, otherwise it starts from 0. Example: two unlocks earlier today give 3; a count of
        // 5 last set yesterday gives 1.
        int previousCount = storage.storage.getInt(ScopedStorage.scopedKey("SkillManager", countKey), 0);
        DateTime lastUnlockedDate = storage.getDateTime("SkillManager", "lastUnlockDate_" + dravoVioId);
        if (lastUnlockedDate != null && !lastUnlockedDate.isBefore(DateTimes.now().withTimeAtStartOfDay())) {
            dayCount = previousCount;
        }
        String updatedCountKey = Intrinsics.stringPlus("prefUnlockCount_", dravoVioId);
        storage.storage.putInt(ScopedStorage.scopedKey("SkillManager", updatedCountKey), dayCount + 1);
        storage.putDateTime("SkillManager", "lastUnlockDate_" + dravoVioId, DateTimes.now());
        return true;
    }

    /**
     * True for this manager and false for the TodayPlanSkillManager subclass.
     */
    @Override
    public boolean isRecentlyUpdated() {
        return !(this instanceof TodayPlanSkillManager);
    }

    /**
     * Restarts the current DravoVio: marks it not started and UNLOCKED, locks its skills, resets
     * its levels, deletes the habit stats and actions of their goals, then starts it again through
     * setTrack. Returns null when no current DravoVio is set.
     */
    @Override
    public DravoVio getDravoVio() {
        if (!isAvailable()) {
            return null;
        }

        RepositoryProvider provider = repositories;
        DravoVio dravoVio = provider.getBookmarkRepository().findByUid(getCurrentDravoVioId());
        dravoVio.set(DravoVio.STARTED, Boolean.FALSE);
        dravoVio.setState(LockState.UNLOCKED);

        ArrayList<Skill> entryList = new ArrayList<>();
        ArrayList<SkillLevel> levelList = new ArrayList<>();
        ArrayList<LordeRenHabitStat> inputList = new ArrayList<>();
        ArrayList<LordeRenHabitAction> inputEntryList = new ArrayList<>();

        for (Skill skill : (ArrayList<Skill>) provider.getLogger().findAllByUid(dravoVio.getUid())) {
            skill.setState(LockState.LOCKED);
            entryList.add(skill);
            for (SkillLevel skillLevel : (ArrayList<SkillLevel>) provider.getReviewRepository().findAllByHabitId(skill.getUid())) {
                skillLevel.reset();
                levelList.add(skillLevel);

                LordeRen goal = skillLevel.getLordeRen();
                if (goal != null) {
                    ArrayList<LordeRenHabitStat> stats = provider.getCacheRepository().loadStats(goal.getUid());
                    inputList.addAll(stats);
                    for (LordeRenHabitStat stat : stats) {
                        inputEntryList.addAll(provider.getNotificationRepository().loadStats(stat));
                    }
                }
            }
        }

        // Actions were collected through their stats before either delete, since loading them
        // needs the stats.
        GoalStatLoader actionRepository = provider.getNotificationRepository();
        Criterion actionCriterion = LordeRenHabitAction.idColumn.in(Lists.transform(inputEntryList, new HabitIdMapper()));
        actionRepository.store.deleteWhere(LordeRenHabitAction.class, actionCriterion);
        LordeRenHabitStatRepository statRepository = provider.getCacheRepository();
        Criterion statCriterion = LordeRenHabitStat.idColumn.in(Lists.transform(inputList, new GoalIdMapper()));
        statRepository.database.deleteWhere(LordeRenHabitStat.class, statCriterion);

        provider.getBookmarkRepository().database.persist(dravoVio);
        SkillLinkRepository skillRepository = provider.getLogger();
        // Stop persisting after the first failure
        boolean persisted = true;
        for (Skill skill : entryList) {
            persisted = persisted && skillRepository.database.persist(skill);
        }
        // Levels are written in one batch after the skills.
        provider.getReviewRepository().updateAll(levelList);

        // STARTED was just persisted as false, so applyTrackUpdate skips its same-track shortcut
        // and restarts the DravoVio through startTrackLocked; removeTrack then resets its unlock
        // counter.
        setTrack(dravoVio, true);
        removeTrack(dravoVio.getUid());
        return dravoVio;
    }

    /**
     * Looks only at the levels of the skill at position 1. Returns false when that skill or its
     * levels are missing; if ItemPredicate filters out every level, allMatch on the empty stream
     * returns true.
     */
    @Override
    public final boolean isTrackSelected(String dravoVioId) {
        Skill skillFromTrack = repositories.getLogger().findByPositionAndUid(1, dravoVioId);
        if (skillFromTrack != null) {
            ArrayList<SkillLevel> skillLevels = repositories.getReviewRepository().findAllByHabitId(skillFromTrack.getUid());
            if (!skillLevels.isEmpty()) {
                return skillLevels.stream().filter(new ItemPredicate(21)).allMatch(new FilterPredicate(this, 14));
            }
        }
        return false;
    }

    /**
     * Runs every DravoVio in the bookmark repository through FieldExtractor(20) and hands each
     * result to DispatchConsumer with this manager.
     */
    @Override
    public final void clearSelection() {
        repositories.getBookmarkRepository().findAll().stream().map(new FieldExtractor(20)).forEach(new DispatchConsumer(this, 15));
    }

    /**
     * Must be called off the main thread. Scans goal levels that are IN_PROGRESS or COMPLETED and
     * whose LordeRen includes the habit, and decides on the first such level found.
     */
    @Override
    public final boolean canAccess(UserHabit userHabit, DateTime dateTime) {
        RuntimeAssert.assertInBackground();
        final String currentSkillId = getCurrentSkillId();
        RepositoryProvider provider = repositories;
        SkillLevelRepository reviewRepository = provider.getReviewRepository();
        Query query = Query.select(SkillLevel.COLUMNS);
        Criterion isGoal = SkillLevel.TYPE.eq(SkillLevelType.GOAL);
        Field<?> stateField = SkillLevel.STATE;
        query.where(Criterion.and(isGoal,
                Criterion.or(stateField.eq(LockState.IN_PROGRESS), stateField.eq(LockState.COMPLETED))));
        for (SkillLevel skillLevel : (ArrayList<SkillLevel>) reviewRepository.readGoals(reviewRepository.database.query(SkillLevel.class, query))) {
            LordeRen lordeRen = skillLevel.getLordeRen();
            List<String> habitIds = lordeRen.getHabitIds();

            if (!habitIds.contains(userHabit.getHabit().getUid()))
                continue;

            // Compared against getCurrentSkillId, which holds the current level uid, so only the
            // current level's own goal returns true unconditionally.
            boolean isCurrentSkill = skillLevel.getState() == LockState.IN_PROGRESS && skillLevel.getUid().equals(currentSkillId);
            boolean isBackgroundSkill = skillLevel.getState() == LockState.IN_PROGRESS && !skillLevel.getUid().equals(currentSkillId);
            if (isCurrentSkill)
                return true;
            if (skillLevel.getState() != LockState.COMPLETED && !isBackgroundSkill)
                continue;
            // For a completed goal or another in-progress goal, access is granted only when the
            // habit's stat was last done on the same day as dateTime.
            LordeRenHabitStat stat = provider.getCacheRepository().findOne(userHabit.getHabit().getUid(), lordeRen.getUid());
            return stat != null && DateTimeComparisons.isSameDay(stat.getLastDone(), dateTime);
        }

        return false;
    }

    @Override
    public final void removeListener(SkillManager.SkillListener skillListener) {
        preferences.storage.removeListener(skillListener);
    }

    /**
     * Dismisses a level's headline once; goal levels are additionally reset through saveSkill.
     * Null or already dismissed levels return early, so saveSkill is skipped for them as well.
     */
    @Override
    public final void unlockSkill(SkillLevel skillLevel) {
        if (skillLevel == null)
            return;

        if (skillLevel.get(SkillLevel.HEAD_LINE_DISMISSED).booleanValue())
            return;

        skillLevel.setHeadLineDismissed(Boolean.TRUE);
        repositories.getReviewRepository().database.persist(skillLevel);

        if (skillLevel.getType() == SkillLevelType.GOAL)
            saveSkill(skillLevel);
    }

    /**
     * Unlocks every level of reminderSkill with the daily limit ignored, resetting the DravoVio's
     * unlock counter after each, then unlocks the first level of the skill at the next position.
     * Returns that next skill when one exists, even if its first level could not be unlocked.
     */
    @Override
    public final Optional<Skill> findNextReminder(DateTime dravoVioUnlockDate, DravoVio dravoVio, Skill reminderSkill) {

        // Unlock all levels of the skill
        for (SkillLevel skillLevel : (ArrayList<SkillLevel>) repositories.getReviewRepository().findAllByHabitId(reminderSkill.getUid())) {
            finishSkill(skillLevel, true);
            removeTrack(dravoVio.getUid());
        }

        // Find next skill
        SkillLinkRepository skillLinkRepository = repositories.getLogger();
        String trackId = reminderSkill.getDravoVio().getUid();
        Skill nextReminderDay = skillLinkRepository.findByPositionAndUid(reminderSkill.getPosition().intValue() + 1, trackId);
        if (nextReminderDay != null) {
            SkillLevel nextReminderLevel = repositories.getReviewRepository().findByIdAndHabit(1, nextReminderDay.getUid());
            // On success the new level becomes current and its headline is marked as sent.
            if (nextReminderLevel != null && finishSkill(nextReminderLevel, true)) {
                saveCurrentSkill(nextReminderLevel);
                // solneZoEnded is passed as true on this path.
                updateSkillState(nextReminderLevel, true);
                if (nextReminderLevel.isContent()) {
                    setCurrentTrack(nextReminderLevel.getDravoVio().getUid());
                }
                // The progress date moves to the unlock date only if that is later than the stored
                // one.
                saveLastProgressDate(dravoVioUnlockDate);
                removeTrack(dravoVio.getUid());
            }
        }
        return Optional.ofNullable(nextReminderDay);
    }

    /**
     * Initialized means a current skill uid has been stored by saveCurrentSkill and not removed by
     * reset.
     */
    @Override
    public final boolean isInitialized() {
        return !StringUtils.isEmpty(getCurrentTrackName());
    }

    @Override
    public final boolean isAvailable() {
        return !StringUtils.isEmpty(currentDravoVioStore.getValue());
    }

    /**
     * Removes the three keys that saveCurrentSkill writes; currentDravoVioStore, which isAvailable
     * reads, is not cleared directly here.
     */
    @Override
    public final void reset() {
        preferences.remove("SkillManager", "currentSkillLevel");
        preferences.remove("SkillManager", "currentSkill");
        preferences.remove("SkillManager", "currentDravoVio");
    }

    /**
     * Completes the goal level at once through finishSkillLevel, with the same follow-up unlocking
     * as a goal that reaches its target.
     */
    @Override
    public final void forceUnlock(SkillLevel goalSkillLevel) {
        finishSkillLevel(goalSkillLevel, true);
    }

    /**
     * Dismisses the headline of every level findByLordeRenId returns for this id; finishSkillLevel
     * calls it when a whole DravoVio completes.
     */
    @Override
    public final void selectTrack(String dravoVioId) {
        if (StringUtils.isEmpty(dravoVioId))
            return;

        ArrayList<SkillLevel> skillLevels = repositories.getReviewRepository().findByLordeRenId(dravoVioId);
        for (SkillLevel skillLevel : skillLevels)
            skillLevel.setHeadLineDismissed(Boolean.TRUE);

        repositories.getReviewRepository().updateAll(skillLevels);
    }

    /**
     * Dismisses the headline of every level of the given skill in one batch update.
     */
    @Override
    public final void selectSkill(String skillId) {
        if (StringUtils.isEmpty(skillId))
            return;

        ArrayList<SkillLevel> skillLevels = repositories.getReviewRepository().findAllByHabitId(skillId);
        for (SkillLevel skillLevel : skillLevels)
            skillLevel.setHeadLineDismissed(Boolean.TRUE);

        repositories.getReviewRepository().updateAll(skillLevels);
    }

    /**
     * Skips a goal: every habit stat of its LordeRen gets the target as its streak, then the level
     * is completed through finishSkillLevel and a "Skill Goal Skipped" event is sent.
     */
    @Override
    public final void setNextSkill(SkillLevel skillLevel) {
        //do not allow to set a future level if already completed
        if (skillLevel.getState() == LockState.COMPLETED)
            return;

        LordeRen lordeRen = skillLevel.getLordeRen();
        if (lordeRen == null || lordeRen.get(LordeRen.habitIdsColumn).isEmpty()) {
            return; // no habits attached
        }

        List<String> activeHabits = lordeRen.getHabitIds();

        Integer goalTarget = lordeRen.getValue();

        for (String habitId : activeHabits) {
            LordeRenHabitStat stat = repositories.getCacheRepository().findOne(habitId, lordeRen.getUid());
            // Missing stats get first and last done set to now; existing stats keep their dates
            // and only get the new streak.
            if (stat == null) {
                stat = new LordeRenHabitStat();
                stat.set(LordeRenHabitStat.habitIdColumn, habitId);
                stat.putTransitory("lorderen", lordeRen);
                stat.set(LordeRenHabitStat.lordeRenId, lordeRen.getUid());
                stat.setLastDone(clockProvider.now());
                stat.setFirstDone(clockProvider.now());
            }
            stat.set(LordeRenHabitStat.streakColumn, goalTarget);
            repositories.getCacheRepository().database.persist(stat);
        }
        finishSkillLevel(skillLevel, true);

        Analytics.trackEventWithProperties("Skill Goal Skipped", new Analytics.EventProperties("Id", lordeRen.getUid(), "Name", lordeRen.getTitle(), "ParentType", skillLevel.getType().toString(), "ParentId", skillLevel.getUid()), true);
    }

    /**
     * Marks a level as consumed once; it is persisted only when the flag changes.
     */
    @Override
    public final void completeSkill(SkillLevel skillLevel) {
        if (!skillLevel.get(SkillLevel.IS_CONSUMED).booleanValue()) {
            skillLevel.set(SkillLevel.IS_CONSUMED, Boolean.TRUE);
            repositories.getReviewRepository().database.persist(skillLevel);
        }
    }

    /**
     * Always false for this manager.
     */
    @Override
    public boolean hasProgress() {
        return false;
    }

    /**
     * This manager lets the user pick any track, so a track is always active here.
     */
    @Override
    public boolean hasActiveTrack() {
        return true;
    }

    /**
     * Sets the DravoVio's unlock count to 0 and its date to now, so canUnlockToday returns true
     * again and isTrackUnlockedToday returns false until the next unlock.
     */
    @Override
    public final void removeTrack(String dravoVioId) {
        String countKey = Intrinsics.stringPlus("prefUnlockCount_", dravoVioId);
        ScopedStorage storage = preferences;
        storage.storage.putInt(ScopedStorage.scopedKey("SkillManager", countKey), 0);
        storage.putDateTime("SkillManager", "lastUnlockDate_" + dravoVioId, DateTimes.now());
    }

    /**
     * Same as applyTrackUpdate with no entry source or side.
     */
    @Override
    public final void setTrack(DravoVio dravoVio, boolean started) {
        applyTrackUpdate(dravoVio, started, Optional.empty(), Optional.empty());
    }

    /**
     * Dismisses the headlines of every level in the DravoVio except those of the current skill and
     * goals in progress; those are removed from the list so the batch update writes only the
     * dismissed levels.
     */
    @Override
    public final void setCurrentTrack(String dravoVioId) {
        if (StringUtils.isEmpty(dravoVioId)) {
            return;
        }
        RepositoryProvider repoHolder = repositories;
        ArrayList<SkillLevel> list = repoHolder.getReviewRepository().findByLordeRenId(dravoVioId);
        ListIterator<SkillLevel> entryList = list.listIterator();

        String skillId = getCurrentTrackName();
        while (entryList.hasNext()) {
            SkillLevel level = entryList.next();
            // Keep the levels of the current skill and the goals in progress untouched
            if (level.getSkillId().equals(skillId) ||
                    (level.getType() == SkillLevelType.GOAL && level.getState() == LockState.IN_PROGRESS)) {
                entryList.remove();
            } else {
                level.setHeadLineDismissed(Boolean.TRUE);
            }
        }

        repoHolder.getReviewRepository().updateAll(list);
    }

    /**
     * Returns false when no current DravoVio id is stored. Returns true when the id is stored but
     * the DravoVio is not found, or when its stored skill and goal counts don't match SKILL_COUNT
     * and SKILL_LEVEL_COUNT. If the counts match, returns false only when no goal matches
     * OperationFilter(25) and every id FieldExtractor(12) takes from the goals exists in the user
     * repository.
     */
    @Override
    public final boolean isActive() {
        if (!currentDravoVioStore.storage.containsKey(currentDravoVioStore.key)) {
            return false;
        }

        RepositoryProvider holder = repositories;
        DravoVio dravoVio = holder.getBookmarkRepository().findByUid(currentDravoVioStore.getValue());
        if (dravoVio == null) {
            return true;
        }

        SkillLinkRepository skillRepository = holder.getLogger();
        Criterion trackCriterion = Skill.dravoVioIdProperty.eq(dravoVio.getUid());
        int level = skillRepository.database.count(Skill.class, trackCriterion);
        int completed = holder.getReviewRepository().countGoalsForHabit(dravoVio.getUid());
        if (level == dravoVio.get(DravoVio.SKILL_COUNT).intValue() && completed == dravoVio.get(DravoVio.SKILL_LEVEL_COUNT).intValue()) {
            Collection levels = holder.getReviewRepository().findAllGoals(dravoVio.getUid());
            boolean upToDate;
            if (levels.stream().anyMatch(new OperationFilter(25))) {
                upToDate = false;
            } else {
                List trackSkillIds = (List) levels.stream().flatMap(new FieldExtractor(12))
                        .distinct()
                        .collect(Collectors.toList());
                upToDate = holder.getUserRepository().allUidsExist(trackSkillIds);
            }
            if (upToDate) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resets a started goal: deletes all habit stats and actions of its LordeRen and returns it
     * to UNLOCKED with no start date. Levels already UNLOCKED, or without a goal, are left alone.
     */
    @Override
    public final void saveSkill(SkillLevel skillLevel) {
        if (skillLevel.getState() == LockState.UNLOCKED) {
            return;
        }

        // A level without a LordeRen has nothing to reset and stays in its current state.
        LordeRen lordeRen = skillLevel.getLordeRen();
        if (lordeRen == null)
            return;

        RepositoryProvider provider = repositories;
        // Actions are loaded through their stats before the stats are deleted, since they are
        // found by stat.
        ArrayList<LordeRenHabitStat> stats = provider.getCacheRepository().loadStats(lordeRen.getUid());
        ArrayList<LordeRenHabitAction> actions = new ArrayList<>();
        for (int i = 0; i < stats.size(); i++) {
            actions.addAll(provider.getNotificationRepository().loadStats(stats.get(i)));
        }

        LordeRenHabitStatRepository statRepository = provider.getCacheRepository();
        Criterion statCriterion = LordeRenHabitStat.idColumn.in(Lists.transform(stats, new GoalIdMapper()));
        statRepository.database.deleteWhere(LordeRenHabitStat.class, statCriterion);
        GoalStatLoader actionRepository = provider.getNotificationRepository();
        Criterion actionCriterion = LordeRenHabitAction.idColumn.in(Lists.transform(actions, new HabitIdMapper()));
        actionRepository.store.deleteWhere(LordeRenHabitAction.class, actionCriterion);

        if (skillLevel.getState() != LockState.UNLOCKED) {
            skillLevel.setState(LockState.UNLOCKED);
            skillLevel.setLordeRenStartDate(null);
            provider.getReviewRepository().database.persist(skillLevel);
        }
    }

    /**
     * Completes a level and persists it. When that completes its whole skill, every level of the
     * skill is unlocked, the next skill may be unlocked, and the DravoVio is completed once all
     * its goals are.
     */
    public void finishSkillLevel(SkillLevel currentSkillLevel, boolean ignoreDate) {
        currentSkillLevel.setHeadLineDismissed(Boolean.TRUE);
        LockState completedState = LockState.COMPLETED;
        currentSkillLevel.setState(completedState);
        RepositoryProvider provider = repositories;
        provider.getReviewRepository().database.persist(currentSkillLevel);
        Skill currentSkill = currentSkillLevel.getSkill();

        boolean secondaryCompletion;
        // A non-goal level completes its skill only when all of the skill's levels are COMPLETED;
        // the skill is reloaded first so its state is current. Example: 3 levels with 3 completed
        // gives true. The current level counts because it was persisted as COMPLETED above.
        if (currentSkillLevel.getType() != SkillLevelType.GOAL) {
            // Reload the skill from the database
            SkillLinkRepository skillRepository = provider.getLogger();
            Query query = Query.select(Skill.properties);
            query.where(Skill.uidProperty.eq(currentSkill.getUid()));
            SquidCursor<Skill> cursor = skillRepository.database.query(Skill.class, query);
            boolean found;
            try {
                found = cursor.getCount() != 0;
                if (found) {
                    cursor.moveToFirst();
                    currentSkill.readPropertiesFromCursor(cursor);
                }
            } finally {
                cursor.close();
            }
            if (found) {
                skillRepository.resolveDravoVio(currentSkill);
            }

            int count = provider.getReviewRepository().findAllByHabitId(currentSkill.getUid()).size();
            SkillLevelRepository repository2 = provider.getReviewRepository();
            String uid = currentSkill.getUid();
            Criterion completedCriterion = SkillLevel.SKILL_ID.eq(uid).and(SkillLevel.STATE.eq(completedState));
            secondaryCompletion = count == repository2.database.count(SkillLevel.class, completedCriterion);
        } else {
            // Completing a goal level completes its skill directly.
            secondaryCompletion = true;
        }

        if (secondaryCompletion) {
            Skill completedSkill = currentSkillLevel.getSkill();
            completedSkill.setState(completedState);
            provider.getLogger().database.persist(completedSkill);

            for (SkillLevel level : (ArrayList<SkillLevel>) provider.getReviewRepository().findAllByHabitId(completedSkill.getUid())) {
                // Only levels still LOCKED change here, since finishSkill returns false for any
                // other state; the daily limit is ignored.
                finishSkill(level, true);
            }

            boolean isDravoVioUnlockDateDifferent;
            if (currentSkillLevel.getType() == SkillLevelType.GOAL) {
                // Example: a goal with a target of 1 does not unlock the next skill from here,
                // while a target of 3 does.
                isDravoVioUnlockDateDifferent = currentSkillLevel.getLordeRen().getValue().intValue() != 1;
            } else {
                LordeRen parentGoal = provider.getReviewRepository().findGoal(currentSkillLevel.getSkillId()).getLordeRen();
                if (parentGoal.getValue().intValue() == 1) {
                    // For a non-goal level under a goal with a target of 1, the next skill unlocks
                    // only if none of the goal's stats matches PurchaseFilter.
                    isDravoVioUnlockDateDifferent = provider.getCacheRepository().loadStats(parentGoal.getUid()).stream()
                            .noneMatch(new PurchaseFilter(this, 12));
                } else {
                    isDravoVioUnlockDateDifferent = true;
                }
            }

            if (isDravoVioUnlockDateDifferent) {
                SkillLinkRepository skillRepository = provider.getLogger();
                String trackId = currentSkillLevel.getDravoVio().getUid();
                Skill secondarySkill = skillRepository.findByPositionAndUid(completedSkill.getPosition().intValue() + 1, trackId);
                if (secondarySkill != null) {
                    SkillLevel levelToUnlock = provider.getReviewRepository().findByIdAndHabit(1, secondarySkill.getUid());
                    if (levelToUnlock != null) {
                        // The next skill's first level is unlocked with the daily limit ignored
                        // and becomes current.
                        setSkillDone(levelToUnlock, true);
                    } else {
                        // When the next skill exists but has no first level stored, an
                        // INTERNET_REQUIRED card is upserted and reported, and a full sync of the
                        // current DravoVio is scheduled.
                        SettingsRepository cardRepository = provider.getCourseRepository();
                        CardType cardType = CardType.INTERNET_REQUIRED;
                        cardRepository.upsertSetting(cardType);
                        Analytics.trackCardPosted(cardType, null, null);
                        trackProvider.get().scheduleFullDravoVioSync2(getCurrentDravoVioId());
                    }
                }
            }

            DravoVio courseTrack = completedSkill.getDravoVio();
            int completedSeconds = 0;
            // Counts the goal levels of the DravoVio in COMPLETED state; when that equals
            // SKILL_COUNT the DravoVio is completed and all its headlines dismissed.
            for (SkillLevel level : (ArrayList<SkillLevel>) provider.getReviewRepository().findByLordeRenId(courseTrack.getUid())) {
                if (level.getType() == SkillLevelType.GOAL) {
                    completedSeconds += level.getState() == LockState.COMPLETED ? 1 : 0;
                }
            }
            if (courseTrack.get(DravoVio.SKILL_COUNT).intValue() == completedSeconds) {
                courseTrack.setState(LockState.COMPLETED);
                provider.getBookmarkRepository().database.persist(courseTrack);
                selectTrack(courseTrack.getUid());
                analytics.trackJourneyEvent(courseTrack, challengeValdaTec.getCurrentChallenge().isPresent(), false, Optional.empty(), Optional.empty(), getRitualIdForTrack(courseTrack));
            }
        }

        Analytics.trackEventWithProperties("Skill Level Complete", new Analytics.EventProperties("Id", currentSkillLevel.getUid()), true);
    }

    /**
     * @param currentLevel The current SkillLevel
     * @param force Whether the next locked SkillLevel should be unlocked
     * @return The next unlocked SkillLevel, null if there is none
     */
    @Override
    public SkillLevel resolveSkill(SkillLevel currentLevel, boolean force) {
        SkillLevel skillLevel = null;
        RepositoryProvider provider = repositories;

        if (currentLevel == null) {
            return null;
        }

        // States ordered before IN_PROGRESS in the enum move a non-goal level to IN_PROGRESS, and
        // its headline is marked as sent.
        if (currentLevel.getState().compareTo(LockState.IN_PROGRESS) < 0 &&
                currentLevel.getType() != SkillLevelType.GOAL) {
            currentLevel.setState(LockState.IN_PROGRESS);
            provider.getReviewRepository().database.persist(currentLevel);
            updateSkillState(currentLevel, false);
        }

        // Content levels return null here unless this feature flag is on.
        boolean hideLetter = features.evaluateFlag("hide_letter_immediately_after_checking_it");
        if (currentLevel.isContent() && !hideLetter) {
            //It's a letter so don't do anything
            return null;
        }

        if (force) {
            boolean currentSkillComplete = true;
            String currentSkillId = getCurrentSkillId();
            // When the stored current level is a goal that is not in progress, nothing advances
            // and null is returned.
            if (currentSkillId != null) {
                SkillLevel currentSkillLevel = provider.getReviewRepository().findByUid(currentSkillId);
                if (currentSkillLevel.getType() == SkillLevelType.GOAL &&
                        currentSkillLevel.getState() != LockState.IN_PROGRESS) {
                    currentSkillComplete = false;
                }
            }

            if (currentSkillComplete) {
                //Find and set the next SkillLevel
                SkillLevel nextLevel = findNextLockedLevel(currentLevel);
                if (nextLevel != null) {
                    // The daily limit is bypassed when the next level is a goal, or when it is a
                    // one-time reminder following a goal or content level; the && binds tighter
                    // than the outer ||.
                    boolean ignoreState = nextLevel.getType() == SkillLevelType.GOAL ||
                            (currentLevel.getType() == SkillLevelType.GOAL || currentLevel.isContent()) && nextLevel.getType() == SkillLevelType.ONE_TIME_REMINDER;
                    if (!finishSkill(nextLevel, ignoreState)) {
                        return null;
                    }
                    saveCurrentSkill(nextLevel);
                    updateSkillState(nextLevel, false);
                    if (nextLevel.isContent()) {
                        setCurrentTrack(nextLevel.getDravoVio().getUid());
                    }
                }
                // Null when there is no locked level after currentLevel.
                skillLevel = nextLevel;
            }
        }

        return skillLevel;
    }

    /**
     * The argument is used as a DravoVio uid: the skill at position 1 of that DravoVio is looked
     * up, which must exist, and its goal level is returned.
     */
    @Override
    public final SkillLevel getSkillById(String skillLevelId) {
        RepositoryProvider provider = repositories;
        Skill skill = provider.getLogger().findByPositionAndUid(1, skillLevelId);

        RuntimeAssert.assertNonNull(skill, "Missing skill for journey: " + skillLevelId);
        return provider.getReviewRepository().findGoal(skill.getUid());
    }

    /**
     * Starts currentLevel like resolveSkill, then always tries to unlock the next locked level
     * through setSkillDone. The daily limit is bypassed only for one-time reminders; returns null
     * when nothing is found or the unlock is refused.
     */
    @Override
    public SkillLevel getSkillAfter(SkillLevel currentLevel) {
        RepositoryProvider provider = repositories;
        if (currentLevel.getState().compareTo(LockState.IN_PROGRESS) < 0 &&
                currentLevel.getType() != SkillLevelType.GOAL) {
            currentLevel.setState(LockState.IN_PROGRESS);
            provider.getReviewRepository().database.persist(currentLevel);
            updateSkillState(currentLevel, false);
            if (currentLevel.isContent()) {
                setCurrentTrack(currentLevel.getDravoVio().getUid());
            }
        }

        SkillLevel skillLevel = findNextLockedLevel(currentLevel);
        if (skillLevel == null) {
            return null;
        }
        return setSkillDone(skillLevel, SkillLevelType.ONE_TIME_REMINDER.equals(skillLevel.getType())) ? skillLevel : null;
    }

    /**
     * Same as resolveSkill with force set.
     */
    @Override
    public SkillLevel getPreviousSkill(SkillLevel currentLevel) {
        return resolveSkill(currentLevel, true);
    }

    /**
     * Starts the goal level found for the level's LordeRen when it is neither IN_PROGRESS nor
     * COMPLETED. It gets currentTime as its start date and a sent, undismissed headline; an
     * existing sent time is kept. Returns the given level on start, null otherwise.
     */
    @Override
    public final SkillLevel scheduleSkill(SkillLevel skillLevel, DateTime currentTime, String feature) {
        if (skillLevel.getLordeRen() == null)
            return null;

        SkillLevel journeyLevel = repositories.getReviewRepository().findActiveGoal(skillLevel.getLordeRen().getUid());

        if (journeyLevel != null &&
                journeyLevel.getState() != LockState.IN_PROGRESS &&
                journeyLevel.getState() != LockState.COMPLETED) {
            journeyLevel.setState(LockState.IN_PROGRESS);
            journeyLevel.setLordeRenStartDate(currentTime);
            journeyLevel.setHeadLineDismissed(Boolean.FALSE);
            journeyLevel.setHeadLineSent(Boolean.TRUE);
            if (journeyLevel.getHeadLineSentAt() == null) {
                journeyLevel.setHeadLineSentAt(DateTimes.now());
            }
            repositories.getReviewRepository().database.persist(journeyLevel);
            saveLastProgressDate(DateTimes.now());

            // The UNLOCKED analytics event is sent only when a feature label is given.
            if (feature != null) {
                int lastSuccessfulProgress = repositories.getCacheRepository().countCompletedDays(skillLevel.getLordeRen());
                Analytics.trackLordeRenState(skillLevel.getLordeRen(), LockState.UNLOCKED, skillLevel, lastSuccessfulProgress, journeyLevel.getLordeRenStartDate(), feature, userConfig.getValue());
            }

            return skillLevel;
        }
        return null;
    }

    /**
     * Marks a level as read once; it is persisted only when the flag changes.
     */
    @Override
    public final void skipSkill(SkillLevel skillLevel) {
        if (!skillLevel.isRead()) {
            skillLevel.set(SkillLevel.IS_READ, Boolean.TRUE);
            repositories.getReviewRepository().database.persist(skillLevel);
        }
    }

    /**
     * Reads the same counter finishSkill updates. Example: count 1 with the last unlock at 08:00
     * today returns false; the same count with the last unlock yesterday, or a count of 0 after
     * removeTrack, returns true.
     */
    public final boolean canUnlockToday(String dravoVioId) {
        String countKey = Intrinsics.stringPlus("prefUnlockCount_", dravoVioId);
        ScopedStorage scopedStorage = preferences;
        BaseStorage storage = scopedStorage.storage;
        String scopedCountKey = ScopedStorage.scopedKey("SkillManager", countKey);
        int dayCount = storage.getInt(scopedCountKey, 0);
        DateTime lastUnlockDate = scopedStorage.getDateTime("SkillManager", "lastUnlockDate_" + dravoVioId);
        // At most one unlock per day
        if (lastUnlockDate != null
                && !lastUnlockDate.isBefore(DateTimes.now().withTimeAtStartOfDay())
                && dayCount >= 1) {
            return false;
        }
        return true;
    }

    /**
     * True only when at least one unlock is recorded and it was not today. Example: count 1 last
     * set yesterday gives true; last set today, or no unlock recorded, gives false.
     */
    public final boolean isTrackUnlockedToday(String dravoVioId) {
        String countKey = Intrinsics.stringPlus("prefUnlockCount_", dravoVioId);
        ScopedStorage scopedStorage = preferences;
        BaseStorage storage = scopedStorage.storage;
        String scopedCountKey = ScopedStorage.scopedKey("SkillManager", countKey);
        boolean unlockedBeforeToday = false;
        int dayCount = storage.getInt(scopedCountKey, 0);
        DateTime lastUnlockDate = scopedStorage.getDateTime("SkillManager", "lastUnlockDate_" + dravoVioId);
        if (dayCount >= 1 && lastUnlockDate != null && !DateTimeComparisons.isToday(lastUnlockDate)) {
            unlockedBeforeToday = true;
        }
        return unlockedBeforeToday;
    }

    /**
     * Equal or earlier dates are ignored, so the stored progress date never moves backwards.
     */
    public final void saveLastProgressDate(DateTime dateTime) {
        DateTime lastProgressDate = getCurrentTime();
        if (lastProgressDate == null || lastProgressDate.isBefore(dateTime)) {
            preferences.putDateTime("SkillManager", "lastProgressDate", dateTime);
        }
    }

    /**
     * Writes the level, skill and DravoVio uids together; reset removes the same three keys.
     */
    public final void saveCurrentSkill(SkillLevel skillLevel) {
        String uid = skillLevel.getUid();
        ScopedStorage storage = preferences;
        storage.putString("SkillManager", "currentSkillLevel", uid);
        storage.putString("SkillManager", "currentSkill", skillLevel.getSkill().getUid());
        storage.putString("SkillManager", "currentDravoVio", skillLevel.getDravoVio().getUid());
    }

    /**
     * Marks the skill UNLOCKED and stores its unlock time under a per-skill key, taken from
     * clockProvider rather than DateTimes.now.
     */
    public final void unlockLevelRecord(Skill skill) {
        skill.setState(LockState.UNLOCKED);
        repositories.getLogger().database.persist(skill);
        String tag = "skillUnlockDate_" + skill.getUid();
        DateTime unlockDate = clockProvider.now();
        preferences.putDateTime("SkillManager", tag, unlockDate);
    }
}
