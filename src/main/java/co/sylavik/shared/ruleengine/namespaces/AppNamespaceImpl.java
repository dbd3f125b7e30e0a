/*
 * Answers rule-engine queries for one moment supplied by a DateTimeSource. It draws on
 * repositories from the RepositoryProvider, key-value storage, and the billing, skill, feed and
 * locale services. Each method resolves only the Lazy dependencies it needs, reads or counts
 * stored rows, and turns them into booleans, streaks, percentages or RitualContext objects.
 * Time-dependent answers go through now(), which reads the supplied source. Three methods write:
 * the two silent-mode toggles save every ritual from getAllRituals(true), and
 * setHabitCountFirstDay stores a count in user preferences. The class keeps no mutable fields, so
 * every call recomputes from storage.
 */
package co.sylavik.shared.ruleengine.namespaces;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualTimeCalculator;
import app.dailycheck.LordeRenFinder;
import app.dailycheck.SkillManager;

import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.enums.StatType;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider;
import co.sylavik.shared.ruleengine.context.RitualContext;
import dagger.Lazy;

import com.yahoo.squidb.data.SquidCursor;

import app.solnezo.notifications.SolneZoManager;

import scenes.SceneImageFileNameProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import org.joda.time.DateTime;

import org.joda.time.Days;

import app.repository.RitualSuccessStatsRepository;
import app.repository.ScheduleRepository;
import app.repository.RepositoryProvider;
import app.repository.CompletionRepository;
import app.repository.RitualRepository;
import app.repository.UserHabitRepository;
import app.repository.SettingsRepository;

import ruletime.DateTimeSource;

import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.language.LanguageSettingsScreen;
import app.language.LanguageManager;
import app.language.BooleanObservable;
import app.language.DaysSinceOnboarding;

import app.analytics2.EventStats;

import onboarding4.OnboardingStrings;
import filestore.FileStore;
import app.datetime.AppDateTime;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Query;

@SuppressWarnings({"WeakerAccess"})
public class AppNamespaceImpl implements AppNamespace.Contextual {
    public static final String TAG = "AppNamespaceImpl";
    // The moment every time-based answer refers to; it is read only through now().
    private final DateTimeSource ruleDateTime;
    private final Lazy<BooleanObservable> networkStatusWatcherLazy;
    private final Lazy<LanguageSettingsScreen> deviceInfoProviderLazy;
    private final Lazy<BooleanProperty> onboardingCompletedLazy;
    private final Lazy<SkillManager> skillManagerLazy;
    private final Lazy<SolneZoManager> liveDravoVioManagerLazy;
    private final Lazy<UserStorage> userStorageLazy;
    private final Lazy<UiStorage> uiStorageLazy;
    private final Lazy<EventStats> eventCounterStorageLazy;
    private final Lazy<BillingClient> purchaseManagerLazy;
    private final Lazy<RitualTimeCalculator> ritualAlarmResolverLazy;
    private final Lazy<RepositoryProvider> repositoriesLazy;
    private final Lazy<LordeRenFinder> lordeRenResolverLazy;
    private final Lazy<OnboardingStrings> defaultValuesProvider;
    private final Lazy<DaysSinceOnboarding> dayOfUseProviderLazy;
    private final Lazy<SceneImageFileNameProvider> sceneImageFileNameProviderLazy;
    private final Lazy<FileStore> fileStorageLazy;
    private final Lazy<LanguageManager> localeProvider;
    private final Lazy<AppDateTime> appDateTime;
    private final Lazy<ReminderManager> reminderManagerLazy;

    public static final String VARIABLE_NAME = "app";

    // Resolves none of the Lazy handles, so building one instance per rule evaluation does not
    // create any dependency.
    public AppNamespaceImpl(DateTimeSource ruleDateTime,
                            Lazy<LanguageSettingsScreen> deviceInfoProviderLazy,
                            Lazy<BooleanProperty> onboardingCompletedLazy,
                            Lazy<SkillManager> skillManagerLazy,
                            Lazy<SolneZoManager> liveDravoVioManagerLazy,
                            Lazy<UserStorage> userStorageLazy,
                            Lazy<UiStorage> uiStorageLazy,
                            Lazy<EventStats> eventCounterStorageLazy,
                            Lazy<BillingClient> purchaseManagerLazy,
                            Lazy<RitualTimeCalculator> ritualAlarmResolverLazy,
                            Lazy<RepositoryProvider> repositoriesLazy,
                            Lazy<LordeRenFinder> lordeRenResolverLazy,
                            Lazy<OnboardingStrings> defaultValuesProvider,
                            Lazy<DaysSinceOnboarding> dayOfUseProviderLazy,
                            Lazy<BooleanObservable> networkStatusWatcherLazy,
                            Lazy<SceneImageFileNameProvider> sceneImageFileNameProviderLazy,
                            Lazy<FileStore> fileStorageLazy,
                            Lazy<LanguageManager> localeProvider,
                            Lazy<AppDateTime> appDateTime,
                            Lazy<ReminderManager> reminderManagerLazy) {
        this.ruleDateTime = ruleDateTime;
        this.deviceInfoProviderLazy = deviceInfoProviderLazy;
        this.onboardingCompletedLazy = onboardingCompletedLazy;
        this.skillManagerLazy = skillManagerLazy;
        this.liveDravoVioManagerLazy = liveDravoVioManagerLazy;
        this.userStorageLazy = userStorageLazy;
        this.uiStorageLazy = uiStorageLazy;
        this.eventCounterStorageLazy = eventCounterStorageLazy;
        this.purchaseManagerLazy = purchaseManagerLazy;
        this.ritualAlarmResolverLazy = ritualAlarmResolverLazy;
        this.repositoriesLazy = repositoriesLazy;
        this.lordeRenResolverLazy = lordeRenResolverLazy;
        this.defaultValuesProvider = defaultValuesProvider;
        this.dayOfUseProviderLazy = dayOfUseProviderLazy;
        this.networkStatusWatcherLazy = networkStatusWatcherLazy;
        this.sceneImageFileNameProviderLazy = sceneImageFileNameProviderLazy;
        this.fileStorageLazy = fileStorageLazy;
        this.localeProvider = localeProvider;
        this.appDateTime = appDateTime;
        this.reminderManagerLazy = reminderManagerLazy;
    }

    // Delegates entirely to the billing client; the rule time plays no part.
    @Override
    public boolean isIsSphereCompatible() {
        return purchaseManagerLazy.get()
                .isSphereEnabled();
    }

    // region Rituals

    private int getRitualsStreak(List<Ritual> rituals, boolean onlySameDayStreak) {
        // Returns the smallest streak among rituals with an active alarm; for example, active
        // streaks 5 and 3 give 3. MAX_VALUE marks "no active ritual seen yet" and is mapped to 0
        // below, so an empty or all-inactive list also yields 0.
        int minStreak = Integer.MAX_VALUE;

        final RitualRepository ritualRepository = repositoriesLazy.get().getEventRepository();
        final ScheduleRepository scheduleRepository = repositoriesLazy.get().getPreferences();
        for (Ritual ritual : rituals) {
            if (!scheduleRepository.hasActiveAlarm(ritual)) {
                // With onlySameDayStreak set, the first ritual lacking an active alarm ends the
                // scan with 0. Otherwise such rituals are skipped and do not lower the minimum.
                if (onlySameDayStreak) {
                    // Same day streak and one ritual is inactive, the global streak is ZERO !
                    return 0;
                }
                continue;
            }

            DateTime now = now();
            int streak = ritualRepository.getRitualStreakAt(ritual, scheduleRepository, now);
            minStreak = Math.min(minStreak, streak);
        }

        if (minStreak == Integer.MAX_VALUE) {
            // No active ritual
            minStreak = 0;
        }

        return minStreak;
    }

    @Override
    public boolean isHasAnyRitualCompletedToday() {
        // Stops at the first ritual whose last-done time falls on the same shifted day as the rule
        // time; an empty ritual list gives false.
        Iterator<Ritual> iterator = repositoriesLazy.get().getEventRepository().getAllRituals(true).iterator();
        while (iterator.hasNext()) {
            Ritual ritual = iterator.next();
            DateTime today = now();
            DateTime ritualLastDone = ritual.getLastDone();
            if (appDateTime.get().isSameShiftedDay(today, ritualLastDone)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isHasAllActiveRitualsCompleted() {
        // True only when at least one ritual has an active alarm and every such ritual has a
        // streak of at least 1, because getRitualsStreak returns the minimum and maps "none
        // active" to 0.
        return getAllActiveRitualsStreak() > 0;
    }

    @Override
    public int getAllActiveRitualsStreak() {
        final List<Ritual> rituals = repositoriesLazy.get().getEventRepository().getAllRituals(true);
        return getRitualsStreak(rituals, false);
    }

    @Override
    public int getAllActiveRitualsStreakRecord() {
        RitualSuccessStatsRepository trainingMapper = repositoriesLazy.get().getTrainingMapper();
        // Reads the UNIQUE stat stored under "ALL_ACTIVE_RITUALS_STREAK" with the other filters
        // null, then converts it with intValue().
        int value = trainingMapper.getStat(StatType.UNIQUE, null, null, null,
                "ALL_ACTIVE_RITUALS_STREAK", 0L).getValue().intValue();
        return value;
    }

    @Override
    public int getAllActiveRitualsStreakRecordLeft() {

        // Floored at zero. A record of 10 with a current streak of 4 gives 6; a current streak of
        // 12 above a record of 10 gives 0, not -2.
        return Math.max(0, getAllActiveRitualsStreakRecord() - getAllActiveRitualsStreak());
    }

    @Override
    public boolean isHasAtLeastOneAlarm() {
        List<Ritual> rituals = repositoriesLazy.get().getEventRepository().getAllRituals(true);
        for (Ritual ritual : rituals) {
            // Both conditions must hold for the same ritual: at least one habit attached and an
            // active alarm. A ritual with an alarm but no habits does not count.
            if (repositoriesLazy.get().getProgressRepository().countHabits(ritual.getId()) >= 1 &&
                    repositoriesLazy.get().getPreferences().hasActiveAlarm(ritual)) {
                return true;
            }
        }
        return false;
    }
    // endregion

    // region Silent mode
    @Override
    public void deactivateRingInSilentMode() {
        // Writes the flag on every ritual from getAllRituals(true) and saves each ritual
        // separately, one save per ritual.
        final RitualRepository ritualRepository = repositoriesLazy.get().getEventRepository();
        for (Ritual ritual : ritualRepository.getAllRituals(true)) {
            ritual.set(Ritual.ringInSilentModeProperty, false);
            ritualRepository.save(ritual);
        }
    }

    @Override
    public void activateRingInSilentMode() {
        // Same loop as deactivateRingInSilentMode, setting the flag to true.
        final RitualRepository ritualRepository = repositoriesLazy.get().getEventRepository();
        for (Ritual ritual : ritualRepository.getAllRituals(true)) {
            ritual.set(Ritual.ringInSilentModeProperty, true);
            ritualRepository.save(ritual);
        }
    }
    // endregion

    // region Golden Triangle
    @Override
    public boolean isIsOnboardingCompleted() {
        return onboardingCompletedLazy.get().getValue();
    }

    @Override
    public boolean isIsSwipeCardEligible() {
        // Skill levels are looked up by the id the skill manager reports as current, the same id
        // getCurrentDravoVioId returns.
        List<SkillLevel> skillLevels = repositoriesLazy.get().getReviewRepository().findByLordeRenId(skillManagerLazy.get().getCurrentDravoVioId());
        int totalCardCount = 0;
        final SettingsRepository cardRepository = repositoriesLazy.get().getCourseRepository();
        // Only cards not dismissed are counted.
        totalCardCount += cardRepository.database.count(Card.class,
                Card.isDismissedColumn.eq(false));
        // Cards count as eligible content on top of the skill levels not in progress
        int lockedCardCount = totalCardCount;
        // lockedCardCount starts at the card count and gains one for each skill level whose state
        // is not IN_PROGRESS.
        Iterator<SkillLevel> skillLevelIterator = skillLevels.iterator();
        while (skillLevelIterator.hasNext()) {
            SkillLevel skillLevel = skillLevelIterator.next();
            if (skillLevel.getState() != LockState.IN_PROGRESS) {
                lockedCardCount++;
            }
        }
        // Requires at least one card or non-in-progress level, and more than three items in total.
        // For example, 2 cards with 2 in-progress levels give locked 2 and total 4, so true. 0
        // cards with 4 in-progress levels give locked 0, so false. 1 card with 2 locked levels
        // gives a total of 3, so false.
        return lockedCardCount > 0 && ((skillLevels.size() + totalCardCount) > 3);
    }

    @Override
    public int getGoldenTriangleStreak() {

        return repositoriesLazy.get()
                .getTrainingMapper().getCurrentStreak();
    }

    @Override
    public int getGoldenTriangleStreakRecord() {

        return repositoriesLazy.get().getTrainingMapper().getRecordStreak();
    }

    @Override
    public int getGoldenTriangleStreakRecordLeft() {

        // Floored at zero, as in getAllActiveRitualsStreakRecordLeft.
        return Math.max(0, getGoldenTriangleStreakRecord() - getGoldenTriangleStreak());
    }

    @Override
    public boolean isHasGoldenTriangle() {
        // True once the current streak reaches 1.
        return getGoldenTriangleStreak() > 0;
    }
    // endregion

    @Override
    @Deprecated
    public String getCurrentDravoVioId() {
        return skillManagerLazy.get()
                .getCurrentDravoVioId();
    }

    @Override
    public RitualContext getMorningRitual() {
        // The four fixed-type getters differ only in the RitualType they look up. Each builds a
        // fresh RitualContext for the rule time from the ritual found by type, plus the
        // repositories and four helper services.
        return RitualContext.create(repositoriesLazy.get().getEventRepository()
                .findByType(RitualType.MORNING), now(), repositoriesLazy.get(),
                lordeRenResolverLazy.get(),
                ritualAlarmResolverLazy.get(),
                defaultValuesProvider.get(),
                reminderManagerLazy.get());
    }

    @Override
    public RitualContext getAfternoonRitual() {
        return RitualContext.create(repositoriesLazy.get().getEventRepository()
                .findByType(RitualType.AFTERNOON), now(), repositoriesLazy.get(), lordeRenResolverLazy.get(),
                ritualAlarmResolverLazy.get(),
                defaultValuesProvider.get(),
                reminderManagerLazy.get());
    }

    @Override
    public RitualContext getEveningRitual() {
        return RitualContext.create(repositoriesLazy.get().getEventRepository()
                .findByType(RitualType.EVENING), now(), repositoriesLazy.get(), lordeRenResolverLazy.get(),
                ritualAlarmResolverLazy.get(),
                defaultValuesProvider.get(),
                reminderManagerLazy.get());
    }

    @Override
    public RitualContext getHiddenRitual() {
        return RitualContext.create(repositoriesLazy.get().getEventRepository()
                .findByType(RitualType.HIDDEN), now(), repositoriesLazy.get(), lordeRenResolverLazy.get(),
                ritualAlarmResolverLazy.get(),
                defaultValuesProvider.get(),
                reminderManagerLazy.get());
    }

    @Override
    public RitualContext getCustomRitualByTag(String customRitualTag) {
        final Ritual customRitual = repositoriesLazy.get().getEventRepository()
                .findByKey(customRitualTag);
        // A missing key is logged and turned into a null result, so a rule reading a custom ritual
        // has to tolerate null.
        if (customRitual == null) {
            Ln.e(TAG, "Could not find ritual by tag: %s", customRitualTag);
            return null;
        }
        return RitualContext.create(customRitual, now(), repositoriesLazy.get(), lordeRenResolverLazy.get(),
                ritualAlarmResolverLazy.get(),
                defaultValuesProvider.get(),
                reminderManagerLazy.get());
    }

    @Override
    public int getVersion() {
        // The provider is refreshed only for its side effect; the returned value is a constant and
        // does not depend on it.
        final LanguageSettingsScreen deviceInfoProvider = deviceInfoProviderLazy.get();
        deviceInfoProvider.refresh();

        return 38102;
    }

    @Override
    public int getDayOfUse() {
        return dayOfUseProviderLazy.get().getDaysSinceOnboarding();
    }

    @Override
    public int getDaysSinceFirstRun() {
        // Both ends are truncated to start of day before counting whole days. A first run at 23:00
        // and a rule time of 01:00 the next day give 1, not 0. A first-run date after the rule
        // time gives a negative count.
        final DateTime firstRunAt = userStorageLazy.get()
                .getFirstRunDate().withTimeAtStartOfDay();
        final DateTime currentTime = now().withTimeAtStartOfDay();
        return Days.daysBetween(firstRunAt, currentTime)
                .getDays();
    }

    @Override
    public boolean isDay(int day) {
        // Day 0 means the period before onboarding completes, so it is answered from the
        // completion flag alone.
        if (day == 0) {// Onboarding not completed yet
            return !onboardingCompletedLazy.get().getValue();
        }

        AppDateTime appDateTimeValue = appDateTime.get();
        EventStats eventStats = eventCounterStorageLazy.get();
        // Day n is n-1 days after the last "Onboarding Complete" event, compared by shifted day:
        // day 1 is the completion day itself, and day 3 is two days later.
        DateTime dateTime1 = eventStats.getLastEventDate("Onboarding Complete").plusDays(day - 1);
        DateTime dateTime2 = now();
        return appDateTimeValue.isSameShiftedDay(dateTime1, dateTime2);
    }


    @Override
    public boolean hasInternetConnection() {
        // Returns the watcher's current value without waiting for a change.
        return networkStatusWatcherLazy.get().currentValue();
    }

    @Override
    public boolean doesGeneratedImageExist(String fileName) {
        // True only when the resolved path is reported as a directory by the file store.
        String path = sceneImageFileNameProviderLazy.get().getFileName(fileName);
        return fileStorageLazy.get().isDirectory(path);
    }

    @Override
    public String getGeneratedImagePath(String fileName) {
        // Returns the resolved path whether or not anything exists there; doesGeneratedImageExist
        // does the existence check.
        String path = sceneImageFileNameProviderLazy.get().getFileName(fileName);
        return path;
    }

    @Override
    public String getLanguage() {
        return localeProvider.get().getLanguageTag();
    }

    @Override
    public boolean hasNewEditorialContent() {
        // The stored status name defaults to "UNCLEAR" when absent and is turned back into the
        // enum by name. Only NOT_READ_CONTENT_PRESENT gives true.
        String localStatus = userStorageLazy.get().preferences.getString("lastEditorialStatus", "UNCLEAR");
        try {
            EditorialBadgeStatusProvider.EditorialStatus currentEditorialStatus = EditorialBadgeStatusProvider.EditorialStatus.valueOf(localStatus);
            return currentEditorialStatus == EditorialBadgeStatusProvider.EditorialStatus.NOT_READ_CONTENT_PRESENT;

        } catch (IllegalArgumentException e) {
            // An unrecognised stored name makes valueOf throw; that is logged and treated as no
            // new content.
            Ln.e(TAG, "Illegal editorial content status stored: " + localStatus, new Object[]{e});
            return false;
        }
    }

    @Override
    public boolean hasReachedUnreadPostsThreshold() {
        // The flag is kept per joined feed, under a key built from the feed id's string form. With
        // no joined feed the answer is false.
        if (liveDravoVioManagerLazy.get().getLastJoinedFeedId().isPresent()) {
            String currentSolneZoIdString = liveDravoVioManagerLazy.get().getLastJoinedFeedId().get().toString();
            UiStorage uiStorage = uiStorageLazy.get();
            String key = "solneZoUnreadPostsThresholdReached_" + currentSolneZoIdString;
            return uiStorage.storage.getBoolean(key, false);
        }
        return false;
    }

    @Override
    public boolean hasEverSeenCurrentFeed() {
        // The default is the opposite of the threshold check. With no joined feed, or once a
        // last-viewed entry exists for the current feed, this returns true.
        if (liveDravoVioManagerLazy.get().getLastJoinedFeedId().isPresent()) {
            String currentSolneZoIdString = liveDravoVioManagerLazy.get().getLastJoinedFeedId().get().toString();
            UiStorage uiStorage = uiStorageLazy.get();
            String key = "discussionTabLastViewed_" + currentSolneZoIdString;
            // Only the presence of the key matters here, not its stored value.
            if (!uiStorage.storage.containsKey(key)) {
                return false;
            }
        }
        return true;
    }


    @Override
    public double getHabitCompletionPercentageLastSevenDays() {
        RitualSuccessStatsRepository trainingMapper = repositoriesLazy.get().getTrainingMapper();
        DateTime now = now();
        // The window ends at 23:59:59 on the day before the rule time and starts seven days
        // earlier. For a rule time of day D at 10:00 it runs from 23:59:59 on D-8 to 23:59:59 on
        // D-1, so today is excluded.
        DateTime end = now.secondOfDay().withMaximumValue().minusDays(1);
        DateTime start = end.minusDays(7);
        return trainingMapper
                .getCompletionPercentage(start, end);
    }

    @Override
    public double getHabitCompletionPercentagePreviousMonth() {
        RitualSuccessStatsRepository trainingMapper = repositoriesLazy.get().getTrainingMapper();
        DateTime now = now();
        // The bounds are the first and last day of the previous month at the rule time's clock
        // time, not midnight: a rule time of 10:00 on the 15th gives the 1st at 10:00 through the
        // last day at 10:00. minusMonths clamps the day, so a rule time on the 31st still lands in
        // the previous month.
        DateTime previousMonth = now.minusMonths(1);
        return trainingMapper
                .getCompletionPercentage(previousMonth.dayOfMonth().withMinimumValue(), previousMonth
                        .dayOfMonth().withMaximumValue());
    }

    @Override
    public double getHabitCompletionPercentageCurrentMonth() {
        RitualSuccessStatsRepository trainingMapper = repositoriesLazy.get().getTrainingMapper();
        DateTime now = now();
        // Uses the same day-of-month bounds for the current month and keeps the rule time's clock
        // time, so the upper bound can lie after the rule time.
        return trainingMapper
                .getCompletionPercentage(now.dayOfMonth().withMinimumValue(), now.dayOfMonth().withMaximumValue());
    }

    @Override
    public double getHabitCompletionPercentageCustomPeriod(DateTime after, DateTime before) {
        // Passes the caller's bounds through unchanged, with no ordering or range check.
        return repositoriesLazy.get()
                .getTrainingMapper()
                .getCompletionPercentage(after, before);
    }

    @Override
    public int habitCompletionCount(String habitType) {
        CompletionRepository completionRepository = repositoriesLazy.get()
                .getTrainingCache();
        UserHabitRepository userHabitRepository = completionRepository.ritualRepository;
        // Works in two passes. The first collects the ids of every user habit whose habitId equals
        // habitType; the second counts HABIT_COMPLETE actions for each id and sums them. No
        // matching habit gives 0.
        Query query = Query.select(new Field[]{UserHabit.idField});
        query.where(UserHabit.habitIdField.eq(habitType));
        SquidCursor cursor = userHabitRepository.database.query(UserHabit.class, query);
        List<Long> userHabitIds = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                userHabitIds.add((Long) cursor.get(UserHabit.idField));
            }
        } finally {
            cursor.close();
        }
        int count = 0;
        for (Long userHabitId : userHabitIds) {
            // Runs one count query per matching user habit.
            count += completionRepository.database.count(UserAction.class,
                    Criterion.and(UserAction.actionTypeField.eq(ActionType.HABIT_COMPLETE),
                            UserAction.userhabitIdField.eq(userHabitId)));
        }
        return count;
    }

    @Override
    public void setHabitCountFirstDay() {
        UserHabitRepository userHabitRepository = repositoriesLazy.get()
                .getProgressRepository();
        // Counts user habits not marked deleted and overwrites "habitCountFirstDay" on every call.
        int count = userHabitRepository.database.count(UserHabit.class, UserHabit.isDeletedField.eq(false));
        userStorageLazy.get().preferences.putInt("habitCountFirstDay", count);
    }

    private DateTime now() {
        // Every time-dependent method reads the moment here, so results follow the DateTimeSource
        // given at construction rather than reading a clock directly.
        return ruleDateTime.get();
    }

}
