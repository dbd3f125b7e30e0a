/*
 * Supplies EnergyOnboardingManager instances for the energy onboarding flow. The constructor
 * captures fourteen dependencies in public final fields, and each get() call passes all of them to
 * a fresh manager, so two calls never return the same manager. The one value not handed over as it
 * is comes from baseStorage, which is wrapped in a new ScopedStorage on each call.
 */
package app.di;

import analytics.AnalyticsTracker;
import app.animation2.DurationFormatter;
import app.config4.RemoteConfigStore;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualDeps;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;
import app.language.LanguageManager;
import app.repository.RepositoryProvider;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.storage2.UserStorage;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;
import onboarding3.EnergyOnboardingManager;

/**
 * The flow registered under "energy": each get() builds a new EnergyOnboardingManager from the
 * dependencies held here, its step state kept in a ScopedStorage over the given storage.
 */
public final class EnergyOnboardingFlowFactory implements Provider<EnergyOnboardingManager> {
    /**
     * Held only to be passed on in get(); nothing else in this class reads them.
     */
    public final DurationFormatter durationFormatter;
    public final AnalyticsTracker analyticsTracker;
    public final RemoteConfigStore configStore;
    public final RepositoryProvider repositoryProvider;
    public final FeedbackReporter feedbackReporter;
    public final LanguageManager languageManager;
    public final BaseStorage baseStorage;
    public final BooleanProperty booleanProperty;
    public final UserStorage userStorage;
    public final RitualDeps ritualDeps;
    public final ReminderManager reminderManager;
    public final RitualResolver ritualResolver;
    public final SkillManager skillManager;
    public final Picasso picasso;

    public EnergyOnboardingFlowFactory(DurationFormatter durationFormatter, AnalyticsTracker analyticsTracker,
            RemoteConfigStore configStore, RepositoryProvider repositoryProvider, FeedbackReporter feedbackReporter,
            LanguageManager languageManager, BaseStorage baseStorage, BooleanProperty booleanProperty,
            UserStorage userStorage, RitualDeps ritualDeps, ReminderManager reminderManager,
            RitualResolver ritualResolver, SkillManager skillManager, Picasso picasso) {
        this.durationFormatter = durationFormatter;
        this.analyticsTracker = analyticsTracker;
        this.configStore = configStore;
        this.repositoryProvider = repositoryProvider;
        this.feedbackReporter = feedbackReporter;
        this.languageManager = languageManager;
        this.baseStorage = baseStorage;
        this.booleanProperty = booleanProperty;
        this.userStorage = userStorage;
        this.ritualDeps = ritualDeps;
        this.reminderManager = reminderManager;
        this.ritualResolver = ritualResolver;
        this.skillManager = skillManager;
        this.picasso = picasso;
    }

    /**
     * Nothing is cached: every call runs the full construction below and returns a new object.
     */
    @Override
    public final EnergyOnboardingManager get() {
        // Arguments follow the manager's parameter order, not the field order above, so a change
        // to either must keep them matched by type and position; the new ScopedStorage per call
        // gives each manager its own wrapper over the same baseStorage.
        return new EnergyOnboardingManager(repositoryProvider, picasso, new ScopedStorage(baseStorage), userStorage,
                skillManager, reminderManager, booleanProperty, feedbackReporter, configStore, ritualDeps,
                ritualResolver, analyticsTracker, durationFormatter, languageManager);
    }
}
