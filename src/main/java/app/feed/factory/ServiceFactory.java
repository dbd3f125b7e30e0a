/*
 * Dagger Provider that builds one of sixteen wrapper objects, and the integer given to the
 * constructor chooses which. Each get() call asks the Supplier2 for a fresh value and wraps it in
 * a new instance, so nothing is cached between calls. The supplier's value is cast to the type the
 * chosen case expects.
 */
package app.feed.factory;

import app.campaign.CampaignInstallTracker;
import app.circles2.JoinCircleHolder;
import app.circles2.JoinCircleUseCase;
import app.content.ContentItemLoader;
import app.dashboard.ChallengeSyncStore;
import app.database.AppDatabase;
import app.repository.DatabaseHolder;
import app.solnezo.notifications.SolneZoManager;
import app.presenter.base.LoadScreenPresenter;
import app.belmeza.LorviTroInputHolder;
import app.repository.JournalEntryRepository;
import app.repository.QuizRepository;
import app.ritual.config.RitualReminderDisablersConfig;
import app.storage2.BaseStorage;
import app.storage2.ScopedStorage;
import app.storage2.StorageFactory;
import app.sync6.SyncFlags;
import app.localization.CardLabels;
import app.localization.LocalizedStrings;
import app.onboarding.ProgressDependencies;
import app.datetime.NowSource;
import app.wiring.ConfigHolder;
import circle.provider.CircleProvider;
import editorial2.DailyRandomStore;
import feed3.FeedStoreHolder;
import filestore.FileStore;
import scenes.SceneImageFileNameProvider;
import onboarding.rules.CompositeStepRule;
import onboarding.rules.RuleContext;
import util.supplier.Supplier2;

public final class ServiceFactory implements dagger.internal.Provider {
    /**
     * Selects the product: 0 to 14 map to the explicit cases, and any other value, including
     * negative ones, gives a LorviTroInputHolder.
     */
    public final int type;
    /**
     * A supplier must match the type number it is paired with, or get() fails with a
     * ClassCastException at the cast, not at construction.
     */
    public final Supplier2 provider;

    public ServiceFactory(Supplier2 supplier, int i) {
        this.type = i;
        this.provider = supplier;
    }

    @Override
    public final Object get() {
        // Cases 8, 9 and 12 all cast to StorageFactory, so one StorageFactory supplier can feed
        // SyncFlags, CampaignInstallTracker or DailyRandomStore depending on the number.
        switch (this.type) {
            case 0:
                return new DataStoreHolder((CircleProvider) this.provider.get());
            case 1:
                return new DatabaseHolder((AppDatabase) this.provider.get());
            case 2:
                return new JoinCircleHolder((JoinCircleUseCase) this.provider.get());
            case 3:
                return new ChallengeSyncStore((JournalEntryRepository) this.provider.get());
            case 4:
                return new FeedStoreHolder((SolneZoManager) this.provider.get());
            case 5:
                return new ContentItemLoader((QuizRepository) this.provider.get());
            case 6:
                return new ConfigHolder((RitualReminderDisablersConfig) this.provider.get());
            case 7:
                return new SceneImageFileNameProvider((FileStore) this.provider.get());
            case 8:
                return new SyncFlags((StorageFactory) this.provider.get());
            case 9:
                return new CampaignInstallTracker((StorageFactory) this.provider.get());
            case 10:
                return new ScopedStorage((BaseStorage) this.provider.get());
            case 11:
                return new CardLabels((LocalizedStrings) this.provider.get());
            case 12:
                return new DailyRandomStore((StorageFactory) this.provider.get());
            case 13:
                return new CompositeStepRule((RuleContext) this.provider.get());
            case 14:
                return new LoadScreenPresenter((ProgressDependencies) this.provider.get());
            // Reached for every number outside 0 to 14.
            default:
                return new LorviTroInputHolder((NowSource) this.provider.get());
        }
    }
}
