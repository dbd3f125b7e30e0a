/*
 * Builds DailyCoachingPresenter for Dagger from one javax.inject.Provider per constructor
 * argument. The constructor stores the providers, and each get call draws one instance from every
 * provider and passes them in the presenter constructor's order. Several field names differ from
 * the presenter fields they feed. For example, presenterService feeds ritualService, userStorage
 * feeds habitProgressTracker and reminderManager feeds coachingTracker.
 */
package app.coaching;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;

import co.sylavik.shared.config.Feature;

import app.repository.RepositoryProvider;


import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.dailycoaching.CoachingSettings;
import content.DailyCoachingContentManager;
import app.dailycoaching.HabitMapper;
import app.dailycoaching.NotificationScheduler;
import app.dailycoaching.NotificationSettings;


import app.language.LanguageSettingsScreen;
import app.datetime.NowSource;
import content2.ContentDependencies;
import app.coaching.tracking.CoachingTracker;
import app.rituals.RitualManager;
import app.download.GarviDexEntryDownloadManager;
import app.localization.LocalizedStrings;
import app.coaching6.DailyCoachingItemFactory;

/**
 * Implements the raw dagger.internal.Factory, so get returns Object and callers must cast the
 * result to DailyCoachingPresenter.
 */
public final class DailyCoachingPresenterFactory implements dagger.internal.Factory {
    /**
     * The field declaration order does not matter. Only the argument order used in get must match
     * the presenter constructor.
     */
    public final javax.inject.Provider<RepositoryProvider> presenterService;
    public final javax.inject.Provider<NotificationScheduler> notificationScheduler;
    public final javax.inject.Provider<CoachingSettings> coachingSettings;
    public final javax.inject.Provider<UserStorage> userStorage;
    public final javax.inject.Provider<NowSource> nowSource;
    public final javax.inject.Provider<ContentDependencies> contentDependencies;
    public final javax.inject.Provider<Feature> coachingFeature;
    public final javax.inject.Provider<DailyCoachingItemFactory> userPreferences;
    public final javax.inject.Provider<UiStorage> sharedPreferences;
    public final javax.inject.Provider<HabitMapper> habitMapper;
    public final javax.inject.Provider<RitualCreator> ritualCreator;
    public final javax.inject.Provider<RitualManager> ritualHabitHelper;
    public final javax.inject.Provider<LanguageSettingsScreen> dailyCoachingStore;
    public final javax.inject.Provider<NotificationSettings> notificationSettings;
    public final javax.inject.Provider<ReminderManager> reminderManager;
    public final javax.inject.Provider<LocalizedStrings> ritualNotifier;
    public final javax.inject.Provider<GarviDexEntryDownloadManager> coachingTimelineStore;
    public final javax.inject.Provider<CoachingTracker> analyticsTracker;
    public final javax.inject.Provider<DailyCoachingContentManager> contentManager;
    /**
     * The raw providers are assigned to typed fields without a check. A provider that supplies the
     * wrong type fails only when get casts its value for the presenter constructor.
     */
    public DailyCoachingPresenterFactory(javax.inject.Provider presenterService, javax.inject.Provider notificationScheduler, javax.inject.Provider notificationSettings, javax.inject.Provider dailyCoachingStore, javax.inject.Provider coachingSettings, javax.inject.Provider userStorage, javax.inject.Provider ritualCreator, javax.inject.Provider nowSource,
                                         javax.inject.Provider contentDependencies,
                                         javax.inject.Provider coachingFeature,
                                         javax.inject.Provider reminderManager, javax.inject.Provider habitMapper, javax.inject.Provider analyticsTracker, javax.inject.Provider ritualHabitHelper, javax.inject.Provider coachingTimelineStore, javax.inject.Provider ritualNotifier, javax.inject.Provider userPreferences,
                                         javax.inject.Provider sharedPreferences, javax.inject.Provider contentManager) {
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
        this.contentManager = contentManager;
    }

    /**
     * Each call creates a new presenter and asks every provider again, so whether dependencies are
     * shared between presenters depends on how each provider is scoped.
     */
    @Override
    public final Object get() {
        return new DailyCoachingPresenter(presenterService.get(), notificationScheduler.get(),
                notificationSettings.get(), dailyCoachingStore.get(),
                coachingSettings.get(), userStorage.get(),
                ritualCreator.get(), nowSource.get(),
                contentDependencies.get(), coachingFeature.get(), reminderManager.get(),
                habitMapper.get(), analyticsTracker.get(),
                ritualHabitHelper.get(), coachingTimelineStore.get(),
                ritualNotifier.get(), userPreferences.get(),
                sharedPreferences.get(), contentManager.get());
    }

}
