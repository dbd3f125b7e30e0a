/*
 * Creates, on each get(), a new object of one of four unrelated types chosen by kind. The nine
 * suppliers are matched to that type's constructor by position: the first supplier is the first
 * argument, and so on. Every branch calls all nine suppliers and casts their results, so suppliers
 * given in the wrong order fail with ClassCastException only when get() runs, not at construction.
 * Nothing is cached, so two calls never return the same instance, and any supplier that builds new
 * objects does so each time.
 */
package app.circle.setup;

import app.circles.data.CircleCache;
import app.circles.data.CircleRepository;
import app.circles3.CircleRepositoryHolder;
import app.circles3.TorsaBexWizardFlowProvider;
import app.circles3.InviteService;
import app.config4.RemoteConfigStore;
import app.dailycheck.SkillManager;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.discussion.model.PostModelFactory;
import app.feed2.ComposerDataLoader;
import app.keyword.KeywordResolver;
import app.language.DaysSinceOnboarding;
import app.language.LanguageSettingsScreen;
import app.notifications2.RemoteNotificationScheduler;
import app.repository.DailyCoachingStore;
import app.repository.EventStateRepository;
import app.storage2.BooleanProperty;
import app.storage2.StringProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.sync6.MetadataSyncer;
import app.sync6.SyncFlags;
import app.sync7.DravoVioSyncScheduler;
import app.sync7.SyncConfig;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.operation.OperationQueue;

import co.sylavik.shared.data.CoachingConfig;
import app.coaching.config.CoachingConfigRepository;
import app.coaching.tracking.CoachingTracker;
import coaching.DailyCoachingManager;

import ritual.RitualLoader;


import query.CircleQuery;

import sync.SyncUseCases;

import util.supplier.Supplier2;

/**
 * One provider for four types chosen by kind: 0 the wizard presenter, 1 PostDataMapper, 2
 * DravoVioSyncScheduler, and any other kind DailyCoachingManager.
 */
public final class TorsaBexWizardPresenterFactory implements dagger.internal.Provider {
    /**
     * Picks the branch in get(); 3 or any value not 0, 1 or 2 builds DailyCoachingManager.
     */
    public final int kind;
    public final Supplier2 dependencyProvider1;
    public final Supplier2 dependencyProvider2;
    public final Supplier2 dependencyProvider3;
    public final Supplier2 dependencyProvider4;
    public final Supplier2 dependencyProvider5;
    public final Supplier2 dependencyProvider6;
    public final Supplier2 dependencyProvider7;
    public final Supplier2 dependencyProvider8;
    public final Supplier2 dependencyProvider9;

    /**
     * kind is the last parameter, and the suppliers keep their argument order in the fields
     * numbered one to nine.
     */
    public TorsaBexWizardPresenterFactory(Supplier2 supplier2, Supplier2 supplier22, Supplier2 supplier23, Supplier2 supplier24, Supplier2 supplier25, Supplier2 supplier26, Supplier2 supplier27, Supplier2 supplier28, Supplier2 supplier29, int i) {
        this.kind = i;
        this.dependencyProvider1 = supplier2;
        this.dependencyProvider2 = supplier22;
        this.dependencyProvider3 = supplier23;
        this.dependencyProvider4 = supplier24;
        this.dependencyProvider5 = supplier25;
        this.dependencyProvider6 = supplier26;
        this.dependencyProvider7 = supplier27;
        this.dependencyProvider8 = supplier28;
        this.dependencyProvider9 = supplier29;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Supplier2 supplier29 = this.dependencyProvider9;
        Supplier2 supplier28 = this.dependencyProvider8;
        Supplier2 supplier27 = this.dependencyProvider7;
        Supplier2 supplier26 = this.dependencyProvider6;
        Supplier2 supplier25 = this.dependencyProvider5;
        Supplier2 supplier24 = this.dependencyProvider4;
        Supplier2 supplier23 = this.dependencyProvider3;
        Supplier2 supplier22 = this.dependencyProvider2;
        Supplier2 supplier2 = this.dependencyProvider1;
        switch (i) {
            case 0:
                // The casts follow TorsaBexWizardPresenter's constructor: feature, UI storage,
                // flow provider, repository holder, invite service, post loader, circle
                // repository, skill manager, query. A binding that lists these in another order
                // breaks only here.
                return new TorsaBexWizardPresenter((Feature) supplier2.get(), (UiStorage) supplier22.get(), (TorsaBexWizardFlowProvider) supplier23.get(), (CircleRepositoryHolder) supplier24.get(), (InviteService) supplier25.get(), (RitualLoader) supplier26.get(), (CircleRepository) supplier27.get(), (SkillManager) supplier28.get(), (CircleQuery) supplier29.get());
            case 1:
                // For kind 1 the first supplier must yield a CircleRepository and the last an
                // AppDateTime, matching PostDataMapper's constructor order.
                return new PostDataMapper((CircleRepository) supplier2.get(), (RemoteConfigStore) supplier22.get(), (KeywordResolver) supplier23.get(), (NowSource) supplier24.get(), (PostModelFactory) supplier25.get(), (UserStorage) supplier26.get(), (CircleCache) supplier27.get(), (ComposerDataLoader) supplier28.get(), (AppDateTime) supplier29.get());
            case 2:
                // For kind 2 the first supplier must give the operation queue and the next two the
                // boolean and string properties, in DravoVioSyncScheduler's constructor order.
                return new DravoVioSyncScheduler((OperationQueue) supplier2.get(), (BooleanProperty) supplier22.get(), (StringProperty) supplier23.get(), (SyncUseCases) supplier24.get(), (DaysSinceOnboarding) supplier25.get(), (SyncFlags) supplier26.get(), (MetadataSyncer) supplier27.get(), (SkillManager) supplier28.get(), (SyncConfig) supplier29.get());
            default:
                // The default branch shares this class's nine suppliers, so a kind outside 0 to 2
                // still needs suppliers that fit DailyCoachingManager's constructor exactly.
                return new DailyCoachingManager((DailyCoachingStore) supplier2.get(), (RemoteNotificationScheduler) supplier22.get(), (CoachingConfigRepository) supplier23.get(), (CoachingConfig) supplier24.get(), (EventStateRepository) supplier25.get(), (Feature) supplier26.get(), (LanguageSettingsScreen) supplier27.get(), (NowSource) supplier28.get(), (CoachingTracker) supplier29.get());
        }
    }
}
