/*
 * Wraps a single Lazy and exposes its value through both Supplier2 and dagger.Lazy. The index,
 * fixed at construction, decides which type the value is cast to. The cast only checks the type;
 * it returns the same object the Lazy gives. A mismatched index therefore fails with a
 * ClassCastException inside get(), not when the provider is created.
 */
package app.analytics3;

import analytics.UserTraitsBuilder;

import app.dailycheck.RitualCreator;
import app.dailycheck.RitualTimeCalculator;
import app.dailycheck.ReminderManager;
import app.dailycheck.LordeRenFinder;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import scenes.SceneImageFileNameProvider;
import app.interstitial.CongratsScreenView;
import app.notifications2.RemoteNotificationScheduler;
import app.purchase.UserSettings;
import app.random.PermutationStore;
import app.repository.SkillLevelRepository;
import app.ritual.HabitFactory;
import app.storage2.StorageWithTracker;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import campaign.InteractionStorage;

import content2.AnyScriptContentManager;

import auth.UserAuthManager;

import co.sylavik.shared.billing.BillingClient;
import util.supplier.Supplier2;

import dagger.Lazy;

public final class DependencyProvider implements Supplier2, dagger.Lazy {

    public final int index;
    public final Lazy provider;

    /**
     * The index is not range-checked here. A value outside 0–22, including a negative one, falls
     * to the default branch in get().
     */
    public DependencyProvider(Lazy lazyProvider, int i) {
        this.index = i;
        this.provider = lazyProvider;
    }

    @Override
    public final Object get() {
        // Each call delegates to provider.get(). Any caching or creation depends on the wrapped
        // Lazy.
        switch (index) {
            case 0:
                return (UserTraitsBuilder) provider.get();
            case 1:
                return (AnyScriptContentManager) provider.get();
            case 2:
                return (InteractionStorage) provider.get();
            case 3:
                // Index 3 and index 20 both cast to ReminderManager, so either index works for
                // that type.
                return (ReminderManager) provider.get();
            case 4:
                return (co.sylavik.shared.config.Feature) provider.get();
            case 5:
                return (SkillLevelRepository) provider.get();
            case 6:
                // Index 6 casts to AppDateTime, the same type as the default branch.
                return (AppDateTime) provider.get();
            case 7:
                return (UserAuthManager) provider.get();
            case 8:
                return (StorageWithTracker) provider.get();
            case 9:
                return (NowSource) provider.get();
            case 10:
                return (BillingClient) provider.get();
            case 11:
                return (RitualCreator) provider.get();
            case 12:
                return (CongratsScreenView) provider.get();
            case 13:
                return (PermutationStore) provider.get();
            case 14:
                return (HabitFactory) provider.get();
            case 15:
                return (UiStorage) provider.get();
            case 16:
                return (RemoteNotificationScheduler) provider.get();
            case 17:
                return (UserSettings) provider.get();
            case 18:
                return (LordeRenFinder) provider.get();
            case 19:
                return (SceneImageFileNameProvider) provider.get();
            case 20:
                return (ReminderManager) provider.get();
            case 21:
                return (UserStorage) provider.get();
            case 22:
                return (RitualTimeCalculator) provider.get();
            default:
                // Every unlisted index lands here. For example, index 23 or -1 expects an
                // AppDateTime.
                return (AppDateTime) provider.get();
        }
    }
}
