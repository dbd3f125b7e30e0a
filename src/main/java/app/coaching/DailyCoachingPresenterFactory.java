package app.coaching;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;

import co.sylavik.shared.config.Feature;

import app.repository.RepositoryProvider;

import app.habits.HabitMapperProvider;

import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.dailycoaching.CoachingSettings;
import app.dailycoaching.HabitMapper;
import app.dailycoaching.NotificationScheduler;
import app.dailycoaching.NotificationSettings;

import app.di.InstanceProvider;
import app.di.ValueFactory;
import app.inject.ValueProvider;
import app.modules.NotificationSettingsProvider;
import app.settings.CoachingSettingsProvider;

import app.language.LanguageSettingsScreen;
import app.datetime.NowSource;
import content2.ContentDependencies;
import app.coaching.tracking.CoachingTracker;
import app.rituals.RitualManager;
import app.download.GarviDexEntryDownloadManager;
import app.localization.LocalizedStrings;
import app.coaching6.DailyCoachingItemFactory;

/**
 * Supplies a new DailyCoachingPresenter on every get() call. None of the providers is resolved
 * until then.
 */
public final class DailyCoachingPresenterFactory implements ValueFactory {
    /**
     * There is one provider per presenter dependency, each resolved separately inside get().
     */
    public final ValueProvider<RepositoryProvider> presenterService;
    public final ValueProvider<NotificationScheduler> notificationScheduler;
    public final ValueProvider<CoachingSettings> coachingSettings;
    public final ValueProvider<UserStorage> userStorage;
    public final ValueProvider<NowSource> nowSource;
    public final ValueProvider<ContentDependencies> contentDependencies;
    public final ValueProvider<Feature> coachingFeature;
    public final ValueProvider<DailyCoachingItemFactory> userPreferences;
    public final ValueProvider<UiStorage> sharedPreferences;
    public final ValueProvider<HabitMapper> habitMapper;
    public final ValueProvider<RitualCreator> ritualCreator;
    public final ValueProvider<RitualManager> ritualHabitHelper;
    public final ValueProvider<LanguageSettingsScreen> dailyCoachingStore;
    public final ValueProvider<NotificationSettings> notificationSettings;
    public final ValueProvider<ReminderManager> reminderManager;
    public final ValueProvider<LocalizedStrings> ritualNotifier;
    public final ValueProvider<GarviDexEntryDownloadManager> coachingTimelineStore;
    public final ValueProvider<CoachingTracker> analyticsTracker;
    /**
     * Raw provider parameters are assigned to typed fields without a check. A provider of the
     * wrong type fails only when get() casts its result, with a ClassCastException.
     */
    public DailyCoachingPresenterFactory(InstanceProvider presenterService, ValueProvider notificationScheduler, NotificationSettingsProvider notificationSettings, ValueProvider dailyCoachingStore, CoachingSettingsProvider coachingSettings, InstanceProvider userStorage, ValueProvider ritualCreator, ValueProvider nowSource,
                                         ValueProvider contentDependencies,
                                         ValueProvider coachingFeature,
                                         InstanceProvider reminderManager, HabitMapperProvider habitMapper, ValueProvider analyticsTracker, ValueProvider ritualHabitHelper, ValueProvider coachingTimelineStore, ValueProvider ritualNotifier, ValueProvider userPreferences,
                                         ValueProvider sharedPreferences) {
        this.presenterService = presenterService;
        this.notificationScheduler = notificationScheduler;
        this.notificationSettings = notificationSettings;
        this.dailyCoachingStore = dailyCoachingStore;
        this.coachingSettings = coachingSettings;
        this.userStorage = userStorage;
        this.ritualCreator = ritualCreator;
        this.nowSource = nowSource;
        this.contentDependencies = contentDependencies;
        this.coachingFeature = coachingFeature;
        this.reminderManager = reminderManager;
        this.habitMapper = habitMapper;
        this.analyticsTracker = analyticsTracker;
        this.ritualHabitHelper = ritualHabitHelper;
        this.coachingTimelineStore = coachingTimelineStore;
        this.ritualNotifier = ritualNotifier;
        this.userPreferences = userPreferences;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public final Object get() {
        // Arguments must follow the presenter constructor's parameter order, not this factory's
        // field order. Every parameter has a distinct type, so a swapped pair fails to compile.
        // Each call resolves every provider again.
        return new DailyCoachingPresenter(presenterService.get(), notificationScheduler.get(),
                notificationSettings.get(), dailyCoachingStore.get(),
                coachingSettings.get(), userStorage.get(),
                ritualCreator.get(), nowSource.get(),
                contentDependencies.get(), coachingFeature.get(), reminderManager.get(),
                habitMapper.get(), analyticsTracker.get(),
                ritualHabitHelper.get(), coachingTimelineStore.get(),
                ritualNotifier.get(), userPreferences.get(),
                sharedPreferences.get());
    }

}
