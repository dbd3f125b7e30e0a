/*
 * Holds the app-wide services a rule may query, each as an unresolved Dagger Lazy, and pairs them
 * with a rule-specific clock through forRuleDateTime. Each call to that method builds a new
 * AppNamespaceImpl that receives the given DateTimeSource plus the same Lazy handles, so instances
 * differ only in the moment they evaluate against. The nested Contextual interface lists what such
 * an instance answers: ritual contexts and streaks, onboarding and day-of-use checks, feed and
 * editorial flags, and completion percentages and counts, plus three calls that change stored
 * data. Because the handles are Lazy, no dependency is created until a Contextual method first
 * calls get() on it.
 */
package co.sylavik.shared.ruleengine.namespaces;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualTimeCalculator;
import app.dailycheck.LordeRenFinder;
import app.dailycheck.SkillManager;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.ruleengine.context.RitualContext;
import dagger.Lazy;

import app.solnezo.notifications.SolneZoManager;

import scenes.SceneImageFileNameProvider;

import app.analytics2.EventStats;

import org.joda.time.DateTime;

import app.repository.RepositoryProvider;

import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.language.LanguageSettingsScreen;
import app.language.LanguageManager;
import app.language.BooleanObservable;
import app.language.DaysSinceOnboarding;

import onboarding4.OnboardingStrings;
import filestore.FileStore;
import app.datetime.AppDateTime;

import ruletime.DateTimeSource;

public class AppNamespace {

    /**
     * Same literal as AppNamespaceImpl.VARIABLE_NAME, which declares it separately.
     */
    public static final String VARIABLE_NAME = "app";

    /**
     * All nineteen handles are stored and forwarded without calling get(), so holding an
     * AppNamespace never instantiates any dependency.
     */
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
    private final Lazy<BooleanObservable> networkStatusWatcherLazy;
    private final Lazy<SceneImageFileNameProvider> sceneImageFileNameProviderLazy;
    private final Lazy<FileStore> fileStorageLazy;
    private final Lazy<LanguageManager> localeProviderLazy;
    private final Lazy<AppDateTime> appDateTime;
    private final Lazy<ReminderManager> reminderManagerLazy;

    public AppNamespace(Lazy<LanguageSettingsScreen> deviceInfoProviderLazy,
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
                        Lazy<LanguageManager> localeProviderLazy,
                        Lazy<AppDateTime> appDateTime,
                        Lazy<ReminderManager> reminderManagerLazy) {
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
        this.localeProviderLazy = localeProviderLazy;
        this.appDateTime = appDateTime;
        this.reminderManagerLazy = reminderManagerLazy;
    }

    /**
     * Returns a new instance on each call. The Lazy handles are shared across all instances, and a
     * Dagger Lazy returns the same object on every get(), so a dependency resolved by one instance
     * is the one the others see.
     */
    @SuppressWarnings("WeakerAccess")
    public Contextual forRuleDateTime(DateTimeSource ruleDateTime) {
        return new AppNamespaceImpl(ruleDateTime,
                deviceInfoProviderLazy,
                onboardingCompletedLazy,
                skillManagerLazy, liveDravoVioManagerLazy,
                userStorageLazy,
                uiStorageLazy,
                eventCounterStorageLazy,
                purchaseManagerLazy,
                ritualAlarmResolverLazy,
                repositoriesLazy,
                lordeRenResolverLazy,
                defaultValuesProvider,
                dayOfUseProviderLazy,
                networkStatusWatcherLazy,
                sceneImageFileNameProviderLazy,
                fileStorageLazy,
                localeProviderLazy,
                appDateTime,
                reminderManagerLazy);
    }

    /**
     * Answers are computed against the DateTimeSource given to forRuleDateTime.
     * deactivateRingInSilentMode, activateRingInSilentMode and setHabitCountFirstDay change stored
     * data rather than only reading it.
     */
    public interface Contextual {

        boolean hasInternetConnection();

        /**
         * 0 asks whether onboarding is still incomplete. A value of 1 or more asks whether the
         * rule time falls on the n-th day counted from the last onboarding-completion event, where
         * 1 is that day itself.
         */
        boolean isDay(int daySinceOnboarding);

        boolean isIsSphereCompatible();

        boolean isHasAnyRitualCompletedToday();

        boolean isHasAllActiveRitualsCompleted();

        /**
         * Returns null, after logging, when no ritual has that key.
         */
        RitualContext getCustomRitualByTag(String customRitualTag);

        RitualContext getMorningRitual();

        RitualContext getAfternoonRitual();

        RitualContext getEveningRitual();

        RitualContext getHiddenRitual();

        /**
         * Returns a fixed constant; the implementation also refreshes the device info provider as
         * a side effect.
         */
        int getVersion();

        int getDayOfUse();

        int getDaysSinceFirstRun();

        /**
         * Never negative: the record minus the current streak, floored at zero.
         */
        int getAllActiveRitualsStreakRecordLeft();

        int getAllActiveRitualsStreakRecord();

        int getAllActiveRitualsStreak();

        boolean isHasAtLeastOneAlarm();

        /**
         * Applies to every ritual from getAllRituals(true) and saves each one;
         * activateRingInSilentMode sets the same flag to true.
         */
        void deactivateRingInSilentMode();

        void activateRingInSilentMode();

        boolean isIsOnboardingCompleted();

        boolean isIsSwipeCardEligible();

        int getGoldenTriangleStreak();

        int getGoldenTriangleStreakRecord();

        int getGoldenTriangleStreakRecordLeft();

        boolean isHasGoldenTriangle();

        String getCurrentDravoVioId();

        String getLanguage();

        /**
         * The argument is resolved to a scene image path; the result is true only when that path
         * is a directory in the file store.
         */
        boolean doesGeneratedImageExist(String day);

        String getGeneratedImagePath(String day);

        boolean hasReachedUnreadPostsThreshold();

        boolean hasNewEditorialContent();

        /**
         * Also true when no feed has been joined; only a joined feed that has never been viewed
         * gives false.
         */
        boolean hasEverSeenCurrentFeed();

        /**
         * Covers the seven days before the rule time's day, excluding that day.
         */
        double getHabitCompletionPercentageLastSevenDays();

        double getHabitCompletionPercentagePreviousMonth();

        double getHabitCompletionPercentageCurrentMonth();

        double getHabitCompletionPercentageCustomPeriod(DateTime after, DateTime before);

        /**
         * Sums HABIT_COMPLETE actions over every user habit whose habit id equals habitType.
         */
        int habitCompletionCount(String habitType);

        /**
         * Stores the current number of non-deleted user habits, replacing any earlier value.
         */
        void setHabitCountFirstDay();
    }
}
