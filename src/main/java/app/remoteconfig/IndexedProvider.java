/*
 * Adapts one dagger.Lazy to both Guava's Supplier and dagger.Lazy. The index is fixed at
 * construction and decides which type the wrapped value is cast to on each get.
 */
package app.remoteconfig;

import analytics2.UserPropertyProvider;
import app.interstitial.CongratsScreenView;
import app.language.LanguageSettingsScreen;
import app.language.StateListener;
import app.solnezo.notifications.SolneZoManager;
import app.repository.RepositoryProvider;
import app.ruleengine.CampaignObjectProvider;
import app.dailycheck.SkillManager;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.sync7.DravoVioSyncScheduler;
import app.util2.AppInstanceIdFactory;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import com.google.common.base.Supplier;
import filestore.FileStore;
import onboarding4.OnboardingStrings;

// Returns the wrapped provider's value as the type chosen by the index.
public final class IndexedProvider implements Supplier, dagger.Lazy {
    /**
     * Values 0 to 23 select a specific cast; any other value, negatives included, takes the
     * default branch.
     */
    public final int index;

    public final dagger.Lazy provider;

    public IndexedProvider(dagger.Lazy provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Each call reads the wrapped Lazy again and casts its value, and the cast throws
        // ClassCastException when the value is not of the selected type. Example: index 22 casts
        // to BooleanProperty, while index 30 falls to the default and casts to RepositoryProvider.
        int i = this.index;
        dagger.Lazy lazyProvider = this.provider;
        switch (i) {
            case 0:
                return (UserPropertyProvider) lazyProvider.get();
            case 1:
                return (ScopedStorage) lazyProvider.get();
            case 2:
                return (DravoVioSyncScheduler) lazyProvider.get();
            case 3:
                // Several indices share a cast: 3 and 5 use CongratsScreenView, as do 4 and 15, 6
                // and 18, 7 and 19, and 9, 13 and the default. For these, the choice of index does
                // not change the result type.
                return (CongratsScreenView) lazyProvider.get();
            case 4:
                return (DelayExpressionTranslator) lazyProvider.get();
            case 5:
                return (CongratsScreenView) lazyProvider.get();
            case 6:
                return (SkillManager) lazyProvider.get();
            case 7:
                return (SolneZoManager) lazyProvider.get();
            case 8:
                return (AppInstanceIdFactory) lazyProvider.get();
            case 9:
                return (RepositoryProvider) lazyProvider.get();
            case 10:
                return (StateListener) lazyProvider.get();
            case 11:
                return (LanguageSettingsScreen) lazyProvider.get();
            case 12:
                return (OperationQueue) lazyProvider.get();
            case 13:
                return (RepositoryProvider) lazyProvider.get();
            case 14:
                return (CampaignObjectProvider) lazyProvider.get();
            case 15:
                return (DelayExpressionTranslator) lazyProvider.get();
            case 16:
                return (FloatingAssetHandler) lazyProvider.get();
            case 17:
                return (UserStorage) lazyProvider.get();
            case 18:
                return (SkillManager) lazyProvider.get();
            case 19:
                return (SolneZoManager) lazyProvider.get();
            case 20:
                return (OnboardingStrings) lazyProvider.get();
            case 21:
                return (FileStore) lazyProvider.get();
            case 22:
                return (BooleanProperty) lazyProvider.get();
            case 23:
                return (UiStorage) lazyProvider.get();
            // Unmatched indices land here, and an out-of-range selector raises no error of its
            // own.
            default:
                return (RepositoryProvider) lazyProvider.get();
        }
    }
}
