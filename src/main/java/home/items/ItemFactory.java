/*
 * Builds the view items for the home screen: section headers, cards for each SkillLevel, custom
 * cards, lifecycle card configs and the current ritual block. Each method reads flags through
 * features and config, loads data through the storage repositories and formats text through the
 * keyword and minutes formatters, so the factory keeps almost no state of its own. The one
 * exception is sortOrders, which createHomeItems fills on the first call for a ritual and reads on
 * every later call. Both createItem and createHomeItems use areGoalHabitsCompleted to mark an
 * active goal.
 */
package home.items;

import app.alnotra.ResultMapper;
import app.config4.RemoteConfigStore;
import app.dailycheck.ReminderManager;
import app.dailycheck.SkillManager;
import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.NowSource;
import editorial.EditorialDataProvider;
import reflect.FeatureFlags;
import app.keys.FiveStringKey;
import app.keyword.KeywordResolver;
import app.solnezo.pairs.ConfigPair;
import app.localization.LocalizedStrings;
import app.localization.MinutesFormatter;
import app.repository.RepositoryProvider;
import app.schedule.FallbackItemFilter;
import app.schedule.FilterDependencies;
import app.schedule.ItemSummaryMapper;
import app.storage2.DayEndProperty;
import tasks.Task;
import app.today.model.CustomCardItem;
import app.today.model.ItemState;
import app.today.model.LabelFormatter;
import app.today5.RitualBubbleDependencies;
import text.StringUtils;
import script.WelcomeHeaderScriptExecutor;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.CompletionStatus;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.data.LifecycleCardConfig;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;
import co.sylavik.shared.util.MiscUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class ItemFactory {

    public final Feature features;
    public final RemoteConfigStore config;
    public final MinutesFormatter timeFormatter;
    public final LabelFormatter cardHelper;
    public final KeywordResolver textResolver;
    public final ReminderManager dateHelper;
    public final DayEndProperty timeHelper;
    public final NowSource clockHelper;
    public final AppDateTime dateCalculator;
    public final SkillManager dravoVioManager;
    public final JsonConverter jsonParser;
    public final RepositoryProvider storage;
    public final WelcomeHeaderScriptExecutor ritualHelper;
    public final EditorialDataProvider tabHelper;
    public final RitualBubbleDependencies goalHabits;
    public final FallbackItemFilter itemFilter;
    public final ItemSummaryMapper itemSorter;
    public final FilterDependencies ritualInfo;
    public final ConfigPair optionalSource;
    /**
     * Maps a ritual id to a map from habitUid to sort index. createHomeItems writes an entry only
     * when the ritual has none yet, and nothing in this class removes entries, so the first order
     * computed for a ritual stays in force for the life of this factory.
     */
    public final HashMap<Long, Map<String, Integer>> sortOrders = new HashMap<>();

    /**
     * Parameter names differ from field names (configHelper goes to config, titleHelper to
     * ritualHelper, goalUtil to goalHabits, shiftedDateTime to dateCalculator), so check this
     * assignment list when adding or renaming a dependency.
     */
    public ItemFactory(Feature feature,
                       RemoteConfigStore configHelper,
                       RepositoryProvider dataStorage,
                       FallbackItemFilter ritualListHelper,
                       ItemSummaryMapper ritualSortUtil,
                       FilterDependencies ritualFeedHelper,
                       ConfigPair optionalFeatureUtil,
                       KeywordResolver textResolver,
                       DayEndProperty timeUtil,
                       MinutesFormatter timeFormatter,
                       ReminderManager dateHelper,
                       SkillManager dravoVioManager,
                       EditorialDataProvider tabHelper,
                       LabelFormatter cardHelper,
                       WelcomeHeaderScriptExecutor titleHelper,
                       RitualBubbleDependencies goalUtil,
                       AppDateTime shiftedDateTime,
                       NowSource clockHelper,
                       JsonConverter jsonParser) {
        this.storage = dataStorage;
        this.dravoVioManager = dravoVioManager;
        this.timeHelper = timeUtil;
        this.dateHelper = dateHelper;
        this.jsonParser = jsonParser;
        this.features = feature;
        this.tabHelper = tabHelper;
        this.clockHelper = clockHelper;
        this.dateCalculator = shiftedDateTime;
        this.ritualHelper = titleHelper;
        this.config = configHelper;
        this.timeFormatter = timeFormatter;
        this.cardHelper = cardHelper;
        this.textResolver = textResolver;
        this.goalHabits = goalUtil;
        this.itemFilter = ritualListHelper;
        this.itemSorter = ritualSortUtil;
        this.ritualInfo = ritualFeedHelper;
        this.optionalSource = optionalFeatureUtil;
    }

    /**
     * Picks the header action from the section type, and for some types from flags and remote
     * config, then resolves the left, right and top-strike keywords. Section types not named in
     * the branches keep Action.NONE.
     */
    public final TodaySectionItem createTabSection(final TodaySectionType todaySectionType, final String leftKeyword,
                                                   final String rightKeyword, final String topStrikeKeyword,
                                                   final String bottomStrikeKeyword, final String badgeDate) {
        TodaySectionItem.Action sectionAction = TodaySectionItem.Action.NONE;
        if (TodaySectionType.JOURNEY_LIKE_TYPES.contains(todaySectionType)) {
            if (features.evaluateFlag("home_show_all_button")) {
                sectionAction = TodaySectionItem.Action.SHOW_ALL;
            }
        } else if (todaySectionType == TodaySectionType.RITUALS) {
            boolean ritualCreationEnabled = features.evaluateFlag("create_ritual");
            String tabOrder = config.getString("config_tabs_order");
            // A null or empty tab order counts as not revamped. When it is revamped, SHOW_ALL wins
            // even if ritual creation is enabled, so CREATE_RITUAL appears only when the tab order
            // lacks ROUTINES.
            boolean isTabsRevamped = StringUtils.isNotEmpty(tabOrder) && tabOrder.contains(Tab.ROUTINES.toString());
            if (isTabsRevamped) {
                sectionAction = TodaySectionItem.Action.SHOW_ALL;
            } else if (ritualCreationEnabled) {
                sectionAction = TodaySectionItem.Action.CREATE_RITUAL;
            }
        } else if (todaySectionType == TodaySectionType.ALL_DAILY_COACHINGS) {
            sectionAction = TodaySectionItem.Action.DISMISS_ALL_COACHINGS;
        }

        // bottomStrikeKeyword is passed through without resolving, and it comes after badgeDate in
        // the constructor call, unlike the parameter order of this method.
        return new TodaySectionItem(todaySectionType, sectionAction, textResolver.resolve(leftKeyword), textResolver.resolve(rightKeyword), textResolver.resolve(topStrikeKeyword), badgeDate, bottomStrikeKeyword);
    }

    public final HomeItem createItem(final SkillLevel skillLevel, final boolean hideTitle) {
        // The flag hides the button, so its value is inverted: when the flag is on,
        // dismissAvailable is false.
        final boolean dismissAvailable = !features.evaluateFlag("hide_dismiss_button");
        final SkillLevelType type = skillLevel.getType();
        // Cases follow the declaration order of SkillLevelType
        switch (type.ordinal()) {
            case 0:
                // The reminder item also carries the notification alarm that the preferences store
                // holds for this skill level.
                return new ReminderItem(dismissAvailable, skillLevel, hideTitle, storage.getPreferences().findNotificationAlarm(skillLevel));
            case 1:
            case 7:
                return new PlaceholderItem(skillLevel, dismissAvailable, hideTitle);
            case 4:
            case 5:
            case 6:
            case 2:
                return new ContentItem(skillLevel, dismissAvailable, hideTitle);
            case 3:
                // The goal's completion statuses and streak start date are read for the item.
                ArrayList<CompletionStatus> habitIds = storage.getCacheRepository().getCompletionStatuses(skillLevel.getLordeRen());
                DateTime startDate = storage.getCacheRepository().getStreakStartDate(skillLevel.getLordeRen());
                storage.getCacheRepository().countCompletedDays(skillLevel.getLordeRen());
                String goalColor = skillLevel.getDravoVio().getColor();
                // This is false when the goal is null or the completion check fails, so a failed
                // lookup shows the goal as not completed.
                boolean areGoalHabitsCompleted = areGoalHabitsCompleted(skillLevel.getLordeRen());
                return new ActiveRitualItem(dismissAvailable, skillLevel, hideTitle, habitIds, startDate, areGoalHabitsCompleted, goalColor);
            default:
                // Any ordinal not listed, including constants added to SkillLevelType later, ends
                // here with an exception instead of a default item.
                throw new IllegalStateException("Unhandled type=" + type.name());
        }
    }

    /**
     * readingTime stays null when the JSON has no reading minutes. The card state comes from the
     * track status stored for the card's uid, and cacheKey is passed through unchanged.
     */
    public final CustomCardItem createCustomCard(final TodayPlanCustomCardJson cardJson, final String cacheKey) {
        String readingTime = cardJson.readingMinutesTime != null ? timeFormatter.formatMinutes(cardJson.readingMinutesTime) : null;
        String title = textResolver.substituteKeywords(cardJson.title);
        String subtitle = textResolver.substituteKeywords(cardJson.subtitle);
        String imageUrl = cardJson.icon;
        ItemState cardStatus = dravoVioManager.getTrackStatus(cardJson.getUid());

        return new CustomCardItem(title, subtitle, imageUrl, cacheKey, readingTime, cardStatus, cardJson);
    }

    /**
     * Returns a formatted minutes label only when the title is hidden. With hideTitle set, only
     * ONE_TIME_REMINDER, MOTIVATOR, MOTIVATOR_PAGED and GOAL are accepted, and any other type
     * throws.
     */
    public final String getTypeTitle(final SkillLevel skillLevel, final boolean hideTitle) {
        if (hideTitle) {
            final SkillLevelType type = skillLevel.getType();
            switch (type) {
                case ONE_TIME_REMINDER:
                    return timeFormatter.formatMinutes(MinutesFormatter.TWO);
                case MOTIVATOR:
                case MOTIVATOR_PAGED:
                    return timeFormatter.formatMinutes(MinutesFormatter.DEFAULT_COUNT);
                case GOAL:
                    return timeFormatter.formatMinutes(MinutesFormatter.ONE);
                default:
                    throw new IllegalStateException("Unhandled type=" + type.name());
            }
        }
        // When the title is shown there is no type title, so callers must accept null.
        return null;
    }

    /**
     * Runs the goal-habits check through Task.call and waits for its result with
     * MiscUtils.getResult. A null goal and any exception both give false.
     */
    public final boolean areGoalHabitsCompleted(final LordeRen goal) {
        if (goal == null) {
            return false;
        }
        try {
            // The result is cast to Boolean and unboxed inside the try, so a null result raises a
            // NullPointerException, which the catch turns into false.
            return (Boolean) MiscUtils.getResult(Task.call(() -> goalHabits.areGoalHabitsCompletedForToday(goal)));
        } catch (Exception e) {
            Ln.e("ItemFactory", e, "Failed to know if goal habits are completed for today");
            return false;
        }
    }

    /**
     * Returns null when the card data is null or empty, or when it does not deserialize into a
     * LifecycleCardConfig, so callers must check for null.
     */
    public final LifecycleCardConfig createLifecycleCard(final Card card) {
        final String data = card.getData();
        if (!StringUtils.isEmpty(data)) {
            try {
                return (LifecycleCardConfig) jsonParser.deserialize(data, LifecycleCardConfig.class);
            } catch (JSONStructureException | JSONValidationException e) {
                Ln.e("ItemFactory", e, "Failed to read cardData");
            }
        }
        return null;
    }

    /**
     * Builds the current ritual block from four parts: the ritual's habits, an optional active
     * goal item, the habit order and an optional warning text about finishing before the day ends.
     */
    public final CurrentRitualItem createHomeItems(final Ritual currentRitual, final DateTime now) {
        final List<UserHabit> allHabits = storage.getProgressRepository().findByRitual(currentRitual.getId());
        final boolean isLaunchRitualFeatureOn = features.evaluateFlag("launch_ritual");
        // The now argument is used only here. The warning code further down reads the time from
        // ritualInfo's clock instead.
        final boolean isCompleted = DateTimeComparisons.isSameDay(currentRitual.getLastDone(), now);

        ActiveRitualItem activeRitualItem = null;
        final String currentDravoVioId = dravoVioManager.getCurrentDravoVioId();

        // The active goal item is built only when there is a current DravoVio id and an
        // in-progress goal with a LordeRen for it. Otherwise activeRitualItem stays null.
        if (currentDravoVioId != null) {
            final SkillLevel ritualSkillLevel = storage.getReviewRepository().findInProgressGoal(currentDravoVioId);
            if (ritualSkillLevel != null && ritualSkillLevel.getLordeRen() != null) {
                // This set is built before removeIf runs, so the containsAll check below still
                // sees habits that were taken out of the list.
                final Set<String> habitsShownInRitual = allHabits.stream().map(habit -> habit.getHabitId()).collect(Collectors.toSet());
                // A goal with a single habit takes that habit out of the ritual list
                final List<String> lordeRenHabits = ritualSkillLevel.getLordeRen().getHabitIds();
                if (lordeRenHabits.size() == 1) {
                    allHabits.removeIf(habit -> lordeRenHabits.contains(habit.getHabitId()));
                }
                // For example, ritual habits a, b, c with goal habits [b] leave the list as a, c,
                // and the item is still built because the set holds b. Goal habits [b, d] leave
                // the list unchanged, and no item is built because d is not in the ritual.
                if (habitsShownInRitual.containsAll(lordeRenHabits)) {
                    final ArrayList<CompletionStatus> habitIds = storage.getCacheRepository().getCompletionStatuses(ritualSkillLevel.getLordeRen());
                    final DateTime startDate = storage.getCacheRepository().getStreakStartDate(ritualSkillLevel.getLordeRen());
                    storage.getCacheRepository().countCompletedDays(ritualSkillLevel.getLordeRen());
                    final String goalColor = ritualSkillLevel.getDravoVio().getColor();
                    // Unlike createItem, the goal here is always built with dismiss disabled and
                    // the title shown.
                    activeRitualItem = new ActiveRitualItem(false, ritualSkillLevel, false, habitIds, startDate, areGoalHabitsCompleted(ritualSkillLevel.getLordeRen()), goalColor);
                }
            }
        }

        final Long ritualId = currentRitual.getId();
        final Map<String, Integer> orderIndexMap = sortOrders.get(ritualId);
        final List<HabitData> sortedModels;

        // The first computed order of a ritual is remembered and reused on later calls
        if (orderIndexMap == null) {
            // The first order sorts by position, with title breaking ties. For example, positions
            // 1, 0, 0 with titles C, B, A give the order A, B, C.
            sortedModels = itemSorter.mapToSummaries(allHabits).stream()
                    .sorted(Comparator.comparing((HabitData rapidModel) -> rapidModel.getPosition())
                            .thenComparing(HabitData::getTitle))
                    .collect(Collectors.toList());

            final Map<String, Integer> newOrderIndexMap = new HashMap<>();
            for (int i = 0; i < sortedModels.size(); i++) {
                // Each habitUid records its index in the first order. If two habits share a uid,
                // the later index overwrites the earlier one.
                newOrderIndexMap.put(sortedModels.get(i).habitUid, i);
            }
            sortOrders.put(ritualId, newOrderIndexMap);
        } else {
            // Later calls ignore the current positions and titles, and sort by the indices stored
            // on the first call, through SortIndexFunction.
            sortedModels = itemSorter.mapToSummaries(allHabits).stream()
                    .sorted(Comparator.comparingInt(new SortIndexFunction(orderIndexMap)))
                    .collect(Collectors.toList());
        }

        String warningText = null;
        // A ritual with no habits to show never gets a warning.
        if (!sortedModels.isEmpty()) {
            final DateTime currentTime = ritualInfo.clock.now();
            // A null or zero streak means there is nothing to protect, so no warning is shown.
            if (currentRitual.get(Ritual.streakProperty) != null && currentRitual.get(Ritual.streakProperty).intValue() != 0) {
                final boolean doneToday = DateTimeComparisons.isToday(currentRitual.getLastDone());
                final DateTime startOfDay = AppDateTime.startOfDay(currentTime);
                // Warn when the ritual was done yesterday, not yet today, and the day is about to end
                if (!doneToday && AppDateTime.isSameShiftedDay(startOfDay.minusDays(1), currentRitual.getLastDone())
                        && ritualInfo.session.isRepeatingOn(currentRitual, currentTime)) {
                    // Minutes left until the day-end offset, in whole hours past the start of the
                    // day. Integer division drops any partial minute. For example, with an offset
                    // of 24 and the current time 22:30, minutesLeft is 90. Once the end has
                    // passed, the value is negative.
                    final long minutesLeft = (startOfDay.plusHours(ritualInfo.contentResolver.getValue()).getMillis() - currentTime.getMillis()) / 60000L;
                    // The window is the configured hour count, 2 by default, times 60. With the
                    // default, a warning appears when fewer than 120 minutes are left.
                    if (minutesLeft < ritualInfo.configSource.getIntegerOrDefault("config_warn_to_complete_hour", 2).intValue() * 60L) {
                        final LocalizedStrings strings = ritualInfo.store;
                        // At 60 minutes or fewer, including negative values, the last-hour text is
                        // used. Otherwise the hours are rounded up, so 90 minutes shows as 2
                        // hours.
                        warningText = minutesLeft <= 60L ? strings.getString("bold_ritual_warn_to_complete_last_hour")
                                : strings.getFormatted("bold_ritual_warn_to_complete_remaining_hours",
                                Long.valueOf((long) Math.ceil(minutesLeft / 60.0)));
                    }
                }
            }
        }

        FiveStringKey ritualTabLocationJson;
        // The tab location is loaded only when FeatureFlags is enabled. It falls back to an empty
        // FiveStringKey when the cache has no current value, and it is null when the flag is off.
        if (FeatureFlags.isEnabled()) {
            ritualTabLocationJson = (FiveStringKey) optionalSource.cache.getCurrent().map(new ResultMapper(optionalSource.dataSource, 9)).orElse(new FiveStringKey());
        } else {
            ritualTabLocationJson = null;
        }

        return new CurrentRitualItem(currentRitual, activeRitualItem, isLaunchRitualFeatureOn, isCompleted, sortedModels, warningText, ritualTabLocationJson);
    }
}
