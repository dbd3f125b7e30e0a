/*
 * Dagger factory that builds one of five app objects, chosen by kind, from six injected providers.
 * Each get() call pulls a value from all six providers and constructs a new instance, so repeated
 * calls yield separate objects. Kinds 0 to 3 build PrematureCancelWatcher, SolneZoCardProvider,
 * UserHabitRepository and HabitFactory, and any other kind builds RitualCreatorImpl.
 */
package app.tasks2;

import analytics.AnalyticsTracker;

import lists.EntryListProvider;

import app.solnezo.stats.SolneZoStatsProvider;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;

import app.ritual3.RitualCreatorImpl;

import app.dailycheck.ReminderManager;

import app.database.AppDatabase;

import app.datetime.AppDateTime;
import app.datetime.NowSource;

import habit.HabitDataSource;

import home.solnezo.SolneZoCardProvider;

import app.solnezo.notifications.SolneZoManager;

import app.purchase.ProductsFetchReporter;
import app.purchase.UserSettings;

import app.repository.ChallengeRepository;
import app.repository.ContentRepository;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;

import app.ritual.HabitFactory;

import app.storage2.StringProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

public final class ServiceFactory implements dagger.internal.Factory {

    // Selects which object get() builds
    public final int kind;

    /**
     * What each slot holds depends on kind, because every branch casts the same slot to a
     * different type. A factory must get its providers in the order its kind's constructor
     * expects.
     */
    public final javax.inject.Provider provider1;

    public final javax.inject.Provider provider2;

    public final javax.inject.Provider provider3;

    public final javax.inject.Provider provider4;

    public final javax.inject.Provider provider5;

    public final javax.inject.Provider provider6;

    public ServiceFactory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, int kind) {
        this.kind = kind;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    @Override
    public final Object get() {
        // A provider of the wrong type fails here with ClassCastException. For example, kind 2
        // casts provider1 to AppDatabase, while kind 0 casts that slot to AnalyticsTracker.
        switch (this.kind) {
            case 0:
                return new PrematureCancelWatcher((AnalyticsTracker) this.provider1.get(), (UserStorage) this.provider2.get(), (UserSettings) this.provider3.get(), (NowSource) this.provider4.get(), (InventoryManager) this.provider5.get(), (ProductsFetchReporter) this.provider6.get());
            case 1:
                return new SolneZoCardProvider((SolneZoManager) this.provider1.get(), (ChallengeRepository) this.provider2.get(), (Feature) this.provider3.get(), (UiStorage) this.provider4.get(), (SolneZoStatsProvider) this.provider5.get(), (StringProperty) this.provider6.get());
            case 2:
                return new UserHabitRepository((AppDatabase) this.provider1.get(), (UserRepository) this.provider2.get(), (RitualRepository) this.provider3.get(), (NowSource) this.provider4.get(), (HabitDataSource) this.provider5.get(), (AppDateTime) this.provider6.get());
            // HabitFactory needs a UserHabitRepository in provider3, the type a factory of kind 2
            // builds.
            case 3:
                return new HabitFactory((RitualRepository) this.provider1.get(), (UserRepository) this.provider2.get(), (UserHabitRepository) this.provider3.get(), (NowSource) this.provider4.get(), (EntryListProvider) this.provider5.get(), (ReminderManager) this.provider6.get());
            // Every kind outside 0 to 3, negative values included, lands here.
            default:
                return new RitualCreatorImpl((RitualRepository) this.provider1.get(), (ScheduleRepository) this.provider2.get(), (ContentRepository) this.provider3.get(), (UserStorage) this.provider4.get(), (Feature) this.provider5.get(), (BillingClient) this.provider6.get());
        }
    }
}
