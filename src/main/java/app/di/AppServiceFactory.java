/*
 * Builds one dependency per call from the two suppliers held in first and second. The branch is
 * chosen by the id fixed at construction. get() is the entry point: id 0 builds a Google Play
 * BillingClient, ids 1 to 7 are forwarded to createUseCase for the update tasks, and the remaining
 * ids each construct one object. Any id outside 0 to 28 lands in the default branch. Most branches
 * call get() on both suppliers and cast the results to the constructor's parameter types, so a
 * supplier yielding the wrong type fails there with a ClassCastException. Nothing is cached, and
 * each get() call creates a new instance.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.async.ContentApiMinorVersionProvider;
import app.challenge2.ChallengeListConfigSource;
import app.challenge3.ChallengesConfigProvider;
import coaching.FocusCoachingConfig;
import app.config4.RemoteConfigStore;
import app.configs.SphereDialogsConfigDescriptor;
import app.database.AppDatabase;
import app.datetime.NowSource;
import app.factories.ComponentSupplier;
import app.interaction.ServiceSupplier;
import campaign.InteractionStorage;
import jobs.OperationJobScheduler;
import app.language.LanguageManager;
import app.migration.LanguageMigrationTask;
import app.migration.NewDravoVioTask;
import app.migration.UserMigrationTask;
import app.work.NotificationRepository;
import app.tasks2.PurchaseResponseDispatcher;
import app.random.ServiceBundle;
import app.remoteconfig.IndexedProvider;
import app.repository.CallbackRegistry;
import app.repository.ChallengeRepository;
import app.repository.CoachingItemRepository;
import app.repository.EventStateRepository;
import app.repository.GoalStatLoader;
import app.repository.OperationHolderRepository;
import app.repository.RepositoryProvider;
import app.repository.ScheduledEventRepository;
import app.repository.LordeRenHabitStatRepository;
import app.repository.SkillLinkRepository;
import app.repository.UserRepository;
import app.ritual.config.RitualReminderDisablersConfig;
import dravovio.setup.UserHabitInitializer;
import app.sound.SoundPlaybackController;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.subscription2.SphereNotificationReset;
import app.support3.AndroidDeviceInfoProvider;
import app.dailycheck.RitualResolver;
import app.dailycheck.RitualTimer;
import app.update.MissingUserAndTutorialUpdate;
import app.update.RoutineAlarmsAndDialogUpdate;
import app.solnezo.notifications.SolneZoManager;
import app.work.InteractionWorkerFactory;
import app.work.WorkDataStorage;
import co.sylavik.app.data.source.remote.content.ContentService;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.tutorialstep.home.TutorialTargetViewProvider;
import co.sylavik.app.ui.tutorialstep.home.TutorialViewOpacityModifier;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;
import co.sylavik.shared.operation.base.OperationExecutor;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import co.sylavik.shared.ruleengine.namespaces.EventNamespace;
import co.sylavik.shared.util.JsonConverter;
import lazy.LazyFactory;
import updates.UpdateTask;
import util.supplier.Supplier2;

/**
 * Provides the dependency selected by {@code id}, built from two suppliers.
 */
public final class AppServiceFactory implements dagger.internal.Provider {
    /**
     * Read through the local supplier22 in both methods; in most branches it supplies the first
     * constructor argument.
     */
    public final Supplier2 first;
    /**
     * Read through the local supplier2; some branches pass it on unresolved or lazily wrapped
     * instead of calling get() on it.
     */
    public final Supplier2 second;
    /**
     * Branch selector, fixed for the lifetime of the instance; get() handles 0 to 28 explicitly
     * and sends every other value to its default branch.
     */
    public final int id;

    /**
     * No argument is checked here; a null supplier surfaces only when a branch calls get() on it.
     */
    public AppServiceFactory(Supplier2 first, Supplier2 second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Reached from get() for ids 1 to 7. Several branches pass the suppliers themselves rather
     * than their values, while ids 5 and 6 resolve them here. Id 7 has no case of its own and
     * falls to the default.
     */
    public final UpdateTask createUseCase() {
        // The locals are swapped in name: supplier2 holds the second supplier and supplier22 the
        // first.
        Supplier2 supplier2 = this.second;
        Supplier2 supplier22 = this.first;
        switch (this.id) {
            case 1:
                // Ids 1 and 3 build the same type and differ only in the trailing int, 0 versus 1.
                return new RoutineAlarmsAndDialogUpdate(supplier22, supplier2, 0);
            case 2:
                return new NewDravoVioTask(supplier22, supplier2);
            case 3:
                return new RoutineAlarmsAndDialogUpdate(supplier22, supplier2, 1);
            case 4:
                return new UserMigrationTask(supplier22, supplier2);
            case 5:
                // Both values are resolved now, when the task is built, rather than being handed
                // over as suppliers.
                return new LanguageMigrationTask((ContentConfigHolder) supplier22.get(), (LanguageManager) supplier2.get());
            case 6:
                SolneZoManager upgradeSource = (SolneZoManager) supplier2.get();
                // Unlike the default branch, this passes 1 and the resolved SolneZoManager instead
                // of the unresolved second supplier.
                return new MissingUserAndTutorialUpdate(1, upgradeSource, supplier22);
            default:
                // Reached for id 7. The suppliers go in as second, then first, the reverse of the
                // order used in the RoutineAlarmsAndDialogUpdate branches.
                return new MissingUserAndTutorialUpdate(0, supplier2, supplier22);
        }
    }

    /**
     * Trace for id 5: get() reaches case 5 and calls createUseCase(). That method resolves the
     * first supplier as a ContentConfigHolder and the second as a LanguageManager, then returns a
     * new LanguageMigrationTask.
     */
    @Override
    public final Object get() {
        Supplier2 supplier2 = this.second;
        Supplier2 supplier22 = this.first;
        switch (this.id) {
            case 0:
                // Both suppliers are resolved before either null check, so an exception from the
                // second supplier's get() surfaces even when the application is null.
                Application application = (Application) supplier22.get();
                PurchaseResponseDispatcher purchaseResponseDispatcher = (PurchaseResponseDispatcher) supplier2.get();
                if (application == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                if (purchaseResponseDispatcher == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                // Play Billing builder chain: the dispatcher is registered as the
                // purchases-updated listener and pending purchases are enabled before build().
                return com.android.billingclient.api.BillingClient.newBuilder(application)
                        .setListener(purchaseResponseDispatcher).enablePendingPurchases().build();
            // Ids 1 to 7 all delegate, and createUseCase switches on the same id again.
            case 1:
                return createUseCase();
            case 2:
                return createUseCase();
            case 3:
                return createUseCase();
            case 4:
                return createUseCase();
            case 5:
                return createUseCase();
            case 6:
                return createUseCase();
            case 7:
                return createUseCase();
            case 8:
                return new AndroidDeviceInfoProvider((Context) supplier22.get(), (LanguageManager) supplier2.get());
            case 9:
                return new ContentApiMinorVersionProvider((ContentService) supplier22.get(), (ContentConfigHolder) supplier2.get());
            case 10:
                // The scheduler is built with the fixed name OperationJob_HIGH.
                return new OperationJobScheduler((OperationExecutor) supplier22.get(), (NotificationRepository) supplier2.get(), "OperationJob_HIGH");
            case 11:
                // Neither supplier is called here. Both are wrapped with LazyFactory.of, with
                // selectors 2 and 1.
                return new EventNamespace(new ComponentSupplier(LazyFactory.of(supplier22), 2), new ServiceSupplier(LazyFactory.of(supplier2), 1));
            case 12:
                return new InteractionStorage((BaseStorage) supplier22.get(), (NowSource) supplier2.get());
            case 13:
                // As in case 11, nothing is resolved yet: the first supplier is wrapped with
                // selector 19 and the second with selector 17.
                return new ServiceBundle(new IndexedProvider(LazyFactory.of(supplier22), 19), new ComponentSupplier(LazyFactory.of(supplier2), 17));
            case 14:
                // Ids 14, 19, 20, 21 and the default all take a RemoteConfigStore followed by a
                // JsonConverter.
                return new ChallengeListConfigSource((RemoteConfigStore) supplier22.get(), (JsonConverter) supplier2.get());
            case 15:
                return new SoundPlaybackController((Context) supplier22.get(), (BooleanProperty) supplier2.get());
            case 16:
                return new TutorialViewOpacityModifier((TutorialTargetViewProvider) supplier22.get(), (BaseActivity) supplier2.get());
            case 17:
                return new InteractionWorkerFactory((WorkDataStorage) supplier22.get(), (InteractionManager) supplier2.get());
            case 18:
                return new SphereNotificationReset((RitualTimer) supplier22.get(), (RepositoryProvider) supplier2.get());
            case 19:
                return new FocusCoachingConfig((RemoteConfigStore) supplier22.get(), (JsonConverter) supplier2.get());
            case 20:
                return new RitualReminderDisablersConfig((RemoteConfigStore) supplier22.get(), (JsonConverter) supplier2.get());
            case 21:
                return new SphereDialogsConfigDescriptor((RemoteConfigStore) supplier22.get(), (JsonConverter) supplier2.get());
            case 22:
                return new UserHabitInitializer((RepositoryProvider) supplier22.get(), (RitualResolver) supplier2.get());
            case 23:
                return new CoachingItemRepository((AppDatabase) supplier22.get(), (NowSource) supplier2.get());
            case 24:
                return new ScheduledEventRepository((AppDatabase) supplier22.get(), (UserRepository) supplier2.get());
            case 25:
                return new OperationHolderRepository((CallbackRegistry) supplier22.get(), (NowSource) supplier2.get());
            case 26:
                return new EventStateRepository((AppDatabase) supplier22.get(), (NowSource) supplier2.get());
            case 27:
                return new GoalStatLoader((AppDatabase) supplier22.get(), (LordeRenHabitStatRepository) supplier2.get());
            case 28:
                return new SkillLinkRepository((AppDatabase) supplier22.get(), (ChallengeRepository) supplier2.get());
            // Any id outside 0 to 28, negatives included, lands here.
            default:
                return new ChallengesConfigProvider((RemoteConfigStore) supplier22.get(), (JsonConverter) supplier2.get());
        }
    }
}
