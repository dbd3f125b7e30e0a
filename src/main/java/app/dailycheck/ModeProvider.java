/*
 * A Dagger factory that uses an integer mode, fixed at construction, to choose between building an
 * OnboardingProvider and building a RitualDataSource from the same eight providers. The providers
 * are positional: each slot is cast to a different type in each branch, so whoever builds the
 * factory must supply objects of the right types for the chosen mode, or the casts throw
 * ClassCastException when get() runs. Each get() call reads the providers again and constructs a
 * new object.
 */
package app.dailycheck;

import analytics.AnalyticsTracker;
import app.config4.SessionConfigPair;
import app.datetime.AppDateTime;
import app.language.BooleanObservable;
import app.notifications2.NotificationScheduler;
import app.repository.RepositoryProvider;
import app.storage2.ScopedStorage;
import app.sync7.DravoVioSyncScheduler;
import app.ritual2.RitualDataSource;
import co.sylavik.shared.data.source.local.content.PopulateQueryProvider;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;
import co.sylavik.shared.util.JsonConverter;
import onboarding4.OnboardingStrings;

public final class ModeProvider implements dagger.internal.Factory {
    /**
     * 0 selects OnboardingProvider, and every other value selects RitualDataSource.
     */
    public final int switchingField;
    public final javax.inject.Provider ritualProvider;
    public final javax.inject.Provider configProvider;
    public final javax.inject.Provider clockProvider;
    public final javax.inject.Provider dbProvider;
    public final javax.inject.Provider remoteProvider;
    public final javax.inject.Provider preferencesProvider;
    public final javax.inject.Provider syncProvider;
    public final javax.inject.Provider populateProvider;

    public ModeProvider(javax.inject.Provider ritualProvider, javax.inject.Provider configProvider, javax.inject.Provider clockProvider, dagger.internal.Provider dbProvider, javax.inject.Provider remoteProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider syncProvider, javax.inject.Provider populateProvider, int switchingField) {
        this.switchingField = switchingField;
        this.ritualProvider = ritualProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.dbProvider = dbProvider;
        this.remoteProvider = remoteProvider;
        this.preferencesProvider = preferencesProvider;
        this.syncProvider = syncProvider;
        this.populateProvider = populateProvider;
    }

    @Override
    public Object get() {
        int mode = this.switchingField;
        javax.inject.Provider populateProvider = this.populateProvider;
        javax.inject.Provider syncProvider = this.syncProvider;
        javax.inject.Provider preferencesProvider = this.preferencesProvider;
        javax.inject.Provider remoteProvider = this.remoteProvider;
        javax.inject.Provider dbProvider = this.dbProvider;
        javax.inject.Provider clockProvider = this.clockProvider;
        javax.inject.Provider configProvider = this.configProvider;
        // The mode selects which of the two objects this factory builds.
        switch (mode) {
            case 0:
                // ritualProvider is wrapped in a lambda, so its get() runs only when
                // OnboardingProvider invokes it, and again on every invocation. The other seven
                // providers are read immediately.
                return new OnboardingProvider(() -> (OnboardingStrings) this.ritualProvider.get(), (ScopedStorage) configProvider.get(), (JsonConverter) clockProvider.get(), (RepositoryProvider) dbProvider.get(), (ContentConfigHolder) remoteProvider.get(), (SessionConfigPair) preferencesProvider.get(), (BooleanObservable) syncProvider.get(), (PopulateQueryProvider) populateProvider.get());
            // Any mode other than 0 builds RitualDataSource, and here every provider,
            // including ritualProvider, is read through get().
            default:
                return new RitualDataSource((RepositoryProvider) this.ritualProvider.get(), (ReminderManager) configProvider.get(), (CheckInProcessor) clockProvider.get(), (SkillManager) dbProvider.get(), (NotificationScheduler) remoteProvider.get(), (DravoVioSyncScheduler) preferencesProvider.get(), (AnalyticsTracker) syncProvider.get(), (AppDateTime) populateProvider.get());
        }
    }
}
