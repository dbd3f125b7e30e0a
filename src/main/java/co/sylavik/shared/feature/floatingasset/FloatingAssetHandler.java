/*
 * Removes a stored floating-asset configuration for a screen, and reports the removal to analytics
 * when that screen's asset is tracked as active. removeAsset works on a screen name: it reads the
 * config, deletes its storage entry, then logs an event that carries the config id.
 * removeHomeAsset applies this to HOME, drops HOME from activeAssets afterwards, and asks the
 * presenter's view to hide the asset through Task.callInBackground.
 */
package co.sylavik.shared.feature.floatingasset;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.data.floatingasset.FloatingAssetConfigJson;

import floating.asset.FloatingAssetEntry;

import kotlin.jvm.internal.Intrinsics;

import app.home.HomeView;
import app.home.TodayPresenter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.navigation.NavigationTarget;

import app.storage2.UiStorage;

import tasks.Task;

public final class FloatingAssetHandler {
    public static final List<NavigationTarget> supportedTypes = Arrays.asList(
            NavigationTarget.HOME);

    public final UiStorage store;
    public final RuleEngine ruleEngine;
    public final AnalyticsTracker analytics;

    /**
     * Screens whose asset is currently active; removeAsset only reads it to decide whether to log,
     * and removeHomeAsset clears the HOME entry.
     */
    public final HashMap<NavigationTarget, FloatingAssetEntry> activeAssets = new HashMap<>();

    public FloatingAssetHandler(UiStorage store,
                                RuleEngine ruleEngine,
                                AnalyticsTracker analytics) {
        this.store = store;
        this.ruleEngine = ruleEngine;
        this.analytics = analytics;
    }

    public final void removeAsset(String navigation) {
        if (store.hasFloatingAssetConfig(navigation)) {
            // Read before the storage entry is deleted, so the id is still available for the
            // analytics event.
            FloatingAssetConfigJson config = store.getFloatingAssetConfig(navigation);
            // For HOME this gives the key floatingAsset_config_HOME.
            String key = Intrinsics.stringPlus("floatingAsset_config_", navigation);
            store.storage.remove(key);
            // valueOf throws IllegalArgumentException when the name matches no NavigationTarget
            // constant, and by then the storage entry has already been removed.
            final NavigationTarget navigationTarget = NavigationTarget.valueOf(navigation);
            if (activeAssets.containsKey(navigationTarget)) {
                Analytics.EventProperties eventProperties =
                        new Analytics.EventProperties("Id", config.getId());
                analytics.trackEventLogged("Floating Asset Removed", eventProperties);
            }
        }
    }

    public final void removeHomeAsset(TodayPresenter presenter) {
        String screenName = NavigationTarget.HOME.name();
        final NavigationTarget navigationTarget = NavigationTarget.HOME;
        removeAsset(screenName);
        // Dropped only after removeAsset, so the active check there still sees HOME and the
        // removal event is logged.
        activeAssets.remove(navigationTarget);
        // The view hides the floating asset (the counterpart of showWelcome, which shows it).
        Task.callInBackground(() -> {
            presenter.runOnView(view -> ((HomeView) view).hideWelcome());
            return null;
        });
    }

    public static class FloatingAssetHandlerException extends RuntimeException {
        public FloatingAssetHandlerException() {
        }

        public FloatingAssetHandlerException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
