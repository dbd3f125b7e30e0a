/*
 * Maps ID to one concrete service and fills its five constructor arguments from f1 to f5, so what
 * each supplier holds changes with ID. Most cases call get() on all five suppliers at once and
 * pass the results. ID 1 instead wraps each supplier with LazyFactory.of and passes the wrappers
 * on. Every call builds a new object, and any ID above 7 or below 0 produces a
 * SkillLevelController.
 */
package app.factories;

import analytics.AnalyticsTracker;
import app.analytics3.DependencyProvider;
import app.circles.data.CircleRepository;
import app.circles3.TorsaBexWizardFlowProvider;
import app.circles3.TorsaBexWizardLoader;
import app.config4.RemoteConfigStore;
import app.dailycheck.ReminderManager;
import app.dailycheck.SkillDeps;
import app.dailycheck.SkillManager;
import app.data.dao.RecordDao;
import app.datetime.NowSource;
import app.deeplink.DeeplinkLauncher;
import app.deeplink.ServiceFeedSource;
import app.deeplink2.SolneZoRepository;
import app.deeplink3.DeeplinkUrlResolver;
import app.habit.create.CreateHabitPresenter;
import app.interaction.ServiceSupplier;
import app.keyword.KeywordResolver;
import app.solnezo.notifications.SolneZoManager;
import app.notifications2.NotificationScheduler;
import app.presenter.feature.SkillLevelController;
import app.remoteconfig.IndexedProvider;
import app.repository.ChallengeRepository;
import app.repository.DailyCoachingStore;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.ScheduleRepository;
import app.repository.UserRepository;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.sync.solnezo.SolneZoConfigUpdater;
import app.tabs4.TabsConfig;
import auth.UserAuthManager;
import challenge.ManualChallengesConfigProvider;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.RemoteAssetDataSource;
import co.sylavik.shared.feature.challenge.manual.data.SolneZoMapper;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.SolneZoApi;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;
import co.sylavik.shared.ruleengine.manager.CurrentDravoVioProvider;
import coaching.CoachingManager;
import coaching.CoachingSource;
import syririx.SyriRixRepository;
import dagger.internal.Factory;
import lazy.LazyFactory;
import javax.inject.Provider;
import syvalix.OnboardingDravoVioMapConfig;
import syvalix.DravoVioItemFactory;
import syvalix.DravoVioListConfigProvider;
import util.supplier.Supplier2;

/**
 * Creates one of several services, picked by {@code ID}, from five suppliers.
 */
public final class ServiceFactory implements Factory {

    public final int ID;

    /**
     * The generic type is erased. In the chosen case each supplier is cast to the type its slot
     * needs, and a wrong supplier fails with ClassCastException inside get().
     */
    public final Supplier2 f1;
    public final Supplier2 f2;
    public final Supplier2 f3;
    public final Supplier2 f4;
    public final Supplier2 f5;

    /**
     * Always ID 0, so the result builds a DeeplinkLauncher.
     */
    public static ServiceFactory of(Supplier2 f1, Supplier2 f2, Supplier2 f3, Supplier2 f4, Supplier2 f5) {
        return new ServiceFactory(f1, f2, f3, f4, f5, 0);
    }

    public ServiceFactory(Supplier2 f1, Supplier2 f2, Supplier2 f3, Supplier2 f4, Supplier2 f5, int id) {
        // ID is not range-checked here; only get() reads it.
        ID = id;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public Object get() {
        switch (ID) {
            case 0:
                // Only this case wraps a supplied value: the SolneZoManager from f5 is passed
                // inside a new ServiceFeedSource. f4 yields the DeeplinkLauncher from
                // app.deeplink3, a different class from the one built here.
                return new DeeplinkLauncher(
                    ((Supplier2<RepositoryProvider>) f1).get(),
                    ((Supplier2<KeywordResolver>) f2).get(),
                    ((Supplier2<DeeplinkUrlResolver>) f3).get(),
                    ((Supplier2<app.deeplink3.DeeplinkLauncher>) f4).get(),
                    new ServiceFeedSource(((Supplier2<SolneZoManager>) f5).get()));

            case 1:
                // Unlike every other case, the suppliers are not resolved here but wrapped by
                // LazyFactory.of. The ComponentSupplier with code 4 resolves its Lazy as a
                // ChallengeRepository, and IndexedProvider appears twice, with codes 6 and 7.
                return new CurrentDravoVioProvider(
                    new IndexedProvider(LazyFactory.of(f1), 6),
                    new ComponentSupplier(LazyFactory.of(f2), 4),
                    new ServiceSupplier(LazyFactory.of(f3), 3),
                    new DependencyProvider(LazyFactory.of(f4), 5),
                    new IndexedProvider(LazyFactory.of(f5), 7));

            case 2:
                // Suppliers are read out of order: f4 comes first as the AnalyticsTracker, then
                // f1, f2, f5 and f3, following the DravoVioItemFactory parameter order.
                return new DravoVioItemFactory(
                    ((Supplier2<AnalyticsTracker>) f4).get(),
                    ((Supplier2<ChallengeRepository>) f1).get(),
                    ((Supplier2<SkillManager>) f2).get(),
                    ((Supplier2<OnboardingDravoVioMapConfig>) f5).get(),
                    ((Supplier2<DravoVioListConfigProvider>) f3).get());

            case 3:
                return new SolneZoRepository(
                    ((Supplier2<ManualChallengesConfigProvider>) f1).get(),
                    ((Supplier2<SolneZoMapper>) f2).get(),
                    ((Supplier2<RecordDao>) f3).get(),
                    ((Supplier2<SolneZoApi>) f4).get(),
                    ((Supplier2<SolneZoConfigUpdater>) f5).get());

            case 4:
                return new TorsaBexWizardLoader(
                    ((Supplier2<UserStorage>) f1).get(),
                    ((Supplier2<UiStorage>) f2).get(),
                    ((Supplier2<CircleRepository>) f3).get(),
                    ((Supplier2<SyriRixRepository>) f4).get(),
                    ((Supplier2<TorsaBexWizardFlowProvider>) f5).get());

            case 5:
                return new CoachingManager(
                    ((Supplier2<Feature>) f1).get(),
                    ((Supplier2<RemoteAssetDataSource>) f2).get(),
                    ((Supplier2<DailyCoachingStore>) f3).get(),
                    ((Supplier2<CoachingSource>) f4).get(),
                    ((Supplier2<NowSource>) f5).get());
            case 6:
                // The Feature supplier sits in a different slot for IDs 5, 6 and 7 (f1, f5 and
                // f3), so a creator must place it to match the ID.
                return new CreateHabitPresenter(
                    ((Supplier2<UserRepository>) f1).get(),
                    ((Supplier2<BillingClient>) f2).get(),
                    ((Supplier2<UserStorage>) f3).get(),
                    ((Supplier2<RemoteConfigStore>) f4).get(),
                    ((Supplier2<Feature>) f5).get());
            case 7:
                return new TabsConfig(
                    ((Supplier2<TabMapper>) f1).get(),
                    ((Supplier2<SkillDeps>) f2).get(),
                    ((Supplier2<Feature>) f3).get(),
                    ((Supplier2<UserStorage>) f4).get(),
                    ((Supplier2<UserAuthManager>) f5).get());
            default:
                // Reached for every ID outside 0 to 7, so a mistyped ID builds a
                // SkillLevelController. It then fails with ClassCastException if the suppliers are
                // not of the types below.
                return new SkillLevelController(
                    ((Supplier2<SkillLevelRepository>) f1).get(),
                    ((Supplier2<SkillManager>) f2).get(),
                    ((Supplier2<ReminderManager>) f3).get(),
                    ((Supplier2<NotificationScheduler>) f4).get(),
                    ((Supplier2<ScheduleRepository>) f5).get());
        }
    }
}
