/*
 * Supplies objects to dependency injection from twelve suppliers. Each get call reads every
 * supplier once and casts each result to the parameter type of the constructor it feeds. The
 * constructor stores its arguments in reverse, so the first argument lands in supplier12 and the
 * last in supplier1. Each branch then reads supplier12 down to supplier1, which hands values to
 * the product constructor in the same order they were given here. A supplier that returns the
 * wrong type fails with a ClassCastException when get runs, not when the factory is built.
 */
package app.coaching4;

import analytics.AnalyticsTracker;
import app.analytics2.EventStats;
import app.solnezo.notifications.SolneZoManager;
import app.challenge5.ChallengeChecker;
import app.solnezo.stats.SolneZoStatsProvider;
import remoteconfig.RemoteConfigurationRepository;
import app.garvidex.sync.GarviDexSync;
import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import app.schedule3.DailyChallengeCalculator;
import app.datetime.NowSource;
import app.download.GarviDexEntryDownloadManager;
import editorial.EditorialCardMapper;
import app.keyword.KeywordResolver;
import app.language.BooleanObservable;
import app.deeplink2.SolneZoRepository;
import app.localization.CardLabels;
import app.localization.GarviDexFormatter;
import app.localization.LocalizedStrings;
import app.notifications.CyvoNiaPresenter;
import app.repository.RepositoryProvider;
import app.solnezo.NextChallengeScheduler;
import tabs2.SecondaryTabResolver;
import reminders.TrainingReminders;
import app.storage2.BooleanProperty;
import app.storage2.DayEndProperty;
import app.storage2.UserStorage;
import app.tabs4.TabsConfig;
import app.tabs4.TopBarPresenterImpl;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeDependencies;
import co.sylavik.shared.ruleengine.RuleEngine;

import util.supplier.Supplier2;

/**
 * One factory class for three products, chosen by index: 0 builds GarviDexPresenterImpl, 1
 * builds EditorialCardMapper, and any other value builds TopBarPresenterImpl. Every get call builds a
 * new object and calls the suppliers again.
 */
public final class PresenterFactory implements dagger.internal.Provider {
    /**
     * Fixed at construction. Only 0 and 1 select specific branches; every other value, negatives
     * included, falls through to the default branch.
     */
    public final int index;
    public final Supplier2 supplier1;
    public final Supplier2 supplier2;
    public final Supplier2 supplier3;
    public final Supplier2 supplier4;
    public final Supplier2 supplier5;
    public final Supplier2 supplier6;
    public final Supplier2 supplier7;
    public final Supplier2 supplier8;
    public final Supplier2 supplier9;
    public final Supplier2 supplier10;
    public final Supplier2 supplier11;
    public final Supplier2 supplier12;

    public PresenterFactory(Supplier2 s1, Supplier2 s2, Supplier2 s3, Supplier2 s4, Supplier2 s5, Supplier2 s6,
            Supplier2 s7, Supplier2 s8, Supplier2 s9, Supplier2 s10, Supplier2 s11, Supplier2 s12, int i) {
        this.index = i;
        // Reversed storage means s1 is read first in every branch. For example, in case 0, s1
        // supplies the RepositoryProvider and s12 the BooleanObservable.
        this.supplier12 = s1;
        this.supplier11 = s2;
        this.supplier10 = s3;
        this.supplier9 = s4;
        this.supplier8 = s5;
        this.supplier7 = s6;
        this.supplier6 = s7;
        this.supplier5 = s8;
        this.supplier4 = s9;
        this.supplier3 = s10;
        this.supplier2 = s11;
        this.supplier1 = s12;
    }

    @Override
    public final Object get() {
        // index selects which object this factory builds
        switch (this.index) {
            case 0:
                {
                    // Suppliers are called one after another in this order, so any supplier with
                    // side effects runs in this sequence.
                    RepositoryProvider userSession = (RepositoryProvider) supplier12.get();
                    TrainingReminders tracker = (TrainingReminders) supplier11.get();
                    UserStorage userStorage = (UserStorage) supplier10.get();
                    GarviDexEntryDownloadManager downloadManager = (GarviDexEntryDownloadManager) supplier9.get();
                    AnalyticsTracker analyticsTracker = (AnalyticsTracker) supplier8.get();
                    GarviDexSync seriesSync = (GarviDexSync) supplier7.get();
                    // Fetched but not passed to the presenter.
                    ConfigProvider seriesConfig = (ConfigProvider) supplier6.get();
                    LocalizedStrings localizedStrings = (LocalizedStrings) supplier5.get();
                    RemoteConfigStore remoteConfigStore = (RemoteConfigStore) supplier4.get();
                    EventStats eventStats = (EventStats) supplier3.get();
                    NowSource nowSource = (NowSource) supplier2.get();
                    BooleanObservable offlineChecker = (BooleanObservable) supplier1.get();
                    // Eleven of the twelve values reach the presenter; only the config fetched
                    // from supplier6 is skipped.
                    return new GarviDexPresenterImpl(userSession, tracker, userStorage, downloadManager,
                            analyticsTracker, seriesSync, localizedStrings, remoteConfigStore, eventStats,
                            nowSource, offlineChecker);
                }
            case 1:
                // All twelve values are passed here, starting with s1's value and ending with
                // s12's.
                return new EditorialCardMapper((KeywordResolver) supplier12.get()
                        , (EditorialBadgeDependencies) supplier11.get(),
                        (SolneZoRepository) supplier10.get()
                        , (ChallengeChecker) supplier9.get(),
                        (RemoteConfigurationRepository) supplier8.get()
                        , (SolneZoManager) supplier7.get(),
                        (NextChallengeScheduler) supplier6.get()
                        , (SolneZoStatsProvider) supplier5.get(),
                        (NowSource) supplier4.get()
                        , (GarviDexFormatter) supplier3.get(),
                        (CardLabels) supplier2.get()
                        , (RuleEngine) supplier1.get());
            default:
                // Any index other than 0 or 1, such as 2 or -1, builds this presenter from all
                // twelve values in the same s1-to-s12 order.
                return new TopBarPresenterImpl((TabsConfig) supplier12.get(),
                        (RemoteConfigStore) supplier11.get()
                        , (Feature) supplier10.get(), (DailyChallengeCalculator) supplier9.get()
                        , (EventStats) supplier8.get(),
                        (RepositoryProvider) supplier7.get()
                        , (AnalyticsTracker) supplier6.get(),
                        (DayEndProperty) supplier5.get()
                        , (NowSource) supplier4.get(), (BooleanProperty) supplier3.get()
                        , (CyvoNiaPresenter) supplier2.get(),
                        (SecondaryTabResolver) supplier1.get());
        }
    }
}
