/*
 * Deferred builder for an OnboardingNavigator. The constructor stores fourteen collaborators, and
 * get() passes them on in a fixed order, wrapping the base storage in a new ScopedStorage. Nothing
 * is cached, so every get() call creates a new navigator and a new ScopedStorage.
 */
package app.di;

import analytics.AnalyticsTracker;

import com.squareup.picasso.Picasso;

import app.config4.RemoteConfigStore;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualDeps;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;

import app.animation2.DurationFormatter;

import onboarding3.OnboardingNavigator;

import app.repository.RepositoryProvider;

import app.storage2.ScopedStorage;

/**
 * Implements dagger.Lazy, but because get() constructs on every call, repeated calls do not return
 * the same navigator as a Lazy usually would.
 */
public final class OnboardingNavigatorProvider implements dagger.Lazy {
    public final RepositoryProvider settingsStore;
    public final co.sylavik.shared.data.source.remote.FeedbackReporter remoteService;
    public final app.language.LanguageManager storeSource;
    public final Picasso picasso;
    public final app.storage2.BaseStorage contentSource;
    public final DurationFormatter fileStore;
    public final RitualDeps notificationSource;
    public final RitualResolver sessionSource;
    public final app.storage2.BooleanProperty profileSource;
    public final app.storage2.UserStorage userSource;
    public final RemoteConfigStore clockSource;
    public final SkillManager timelineRepository;
    public final AnalyticsTracker cacheSource;
    public final ReminderManager habitSource;

    /**
     * The parameter order differs from both the field order and the navigator's argument order, so
     * callers must match this constructor's positions, not the order get() uses.
     */
    public OnboardingNavigatorProvider(DurationFormatter fileStore, AnalyticsTracker cacheSource, RemoteConfigStore clockSource, RepositoryProvider settingsStore, co.sylavik.shared.data.source.remote.FeedbackReporter remoteService, app.language.LanguageManager storeSource, app.storage2.BaseStorage contentSource, app.storage2.BooleanProperty profileSource, app.storage2.UserStorage userSource, RitualDeps notificationSource, ReminderManager habitSource, RitualResolver sessionSource, SkillManager timelineRepository, Picasso picasso) {
        this.settingsStore = settingsStore;
        this.picasso = picasso;
        this.contentSource = contentSource;
        this.userSource = userSource;
        this.timelineRepository = timelineRepository;
        this.habitSource = habitSource;
        this.profileSource = profileSource;
        this.remoteService = remoteService;
        this.clockSource = clockSource;
        this.notificationSource = notificationSource;
        this.sessionSource = sessionSource;
        this.cacheSource = cacheSource;
        this.fileStore = fileStore;
        this.storeSource = storeSource;
    }

    /**
     * Fields are copied to locals in the navigator's argument order; contentSource is not copied
     * but wrapped inline.
     */
    @Override
    public final Object get() {
        RepositoryProvider settingsStore = this.settingsStore;
        Picasso picasso = this.picasso;
        app.storage2.UserStorage userSource = this.userSource;
        SkillManager timelineRepository = this.timelineRepository;
        ReminderManager habitSource = this.habitSource;
        app.storage2.BooleanProperty profileSource = this.profileSource;
        co.sylavik.shared.data.source.remote.FeedbackReporter remoteService = this.remoteService;
        RemoteConfigStore clockSource = this.clockSource;
        RitualDeps notificationSource = this.notificationSource;
        RitualResolver sessionSource = this.sessionSource;
        AnalyticsTracker cacheSource = this.cacheSource;
        DurationFormatter fileStore = this.fileStore;
        app.language.LanguageManager storeSource = this.storeSource;
        // contentSource reaches the navigator only through the ScopedStorage made here, and this
        // is its only use.
        return new OnboardingNavigator(settingsStore, picasso, new ScopedStorage(this.contentSource), userSource, timelineRepository, habitSource, profileSource, remoteService, clockSource, notificationSource, sessionSource, cacheSource, fileStore, storeSource);
    }
}
