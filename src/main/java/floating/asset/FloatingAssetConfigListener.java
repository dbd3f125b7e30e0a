/*
 * Reacts to storage changes of floating asset configuration keys by deciding whether the home
 * screen gets a floating asset. It reaches the home presenter's FloatingAssetHandler through the
 * host and reads the HOME config from the handler's UiStorage. It removes the home asset when no
 * config exists or the config's dismiss condition holds, and otherwise registers a new entry for
 * NavigationTarget.HOME. A newly registered entry is handed to a SyncActionConsumer on the UI
 * thread.
 */
package floating.asset;

import app.random.JsonParams;

import app.storage2.BaseStorage;
import app.storage2.UiStorage;

import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.ruleengine.data.floatingasset.FloatingAssetConfigJson;

import java.util.Collections;
import java.util.Optional;

import app.home.HomeCallbacks;
import app.home.TodayPresenter;
import app.today2.SyncActionConsumer;

import app.navigation.NavigationTarget;

import tasks.Task;

import text.StringUtils;

public final class FloatingAssetConfigListener implements BaseStorage.ChangeListener {
    /**
     * Declared as Host but always assigned from a HomeCallbacks, which onChanged casts back to.
     */
    private final Host host;

    public FloatingAssetConfigListener(HomeCallbacks host) {
        this.host = host;
    }

    public interface Host {
    }

    @Override
    public void onChanged(BaseStorage storage, final String key) {
        // Any key with this prefix triggers the check, but the config read below is always the
        // HOME one, whatever the key suffix is.
        if (key.startsWith("floatingAsset_config_")) {
            HomeCallbacks callbacks = (HomeCallbacks) host;
            NavigationTarget target = NavigationTarget.HOME;
            TodayPresenter presenter = callbacks.presenter;
            FloatingAssetHandler handler = presenter.floatingAssetHandler;
            UiStorage configStorage = handler.store;
            Optional<FloatingAssetEntry> floatingAsset;
            if (!configStorage.hasFloatingAssetConfig("HOME")) {
                handler.removeHomeAsset(presenter);
                floatingAsset = Optional.empty();
            } else {
                FloatingAssetConfigJson config = configStorage.getFloatingAssetConfig("HOME");
                // The dismiss condition is evaluated only when it is non-empty, and with an empty
                // parameter map. A true result removes the home asset.
                if (StringUtils.isNotEmpty(config.getDismissCondition())
                        && handler.ruleEngine.evaluate(config.getDismissCondition(),
                                new JsonParams(Collections.emptyMap()))) {
                    handler.removeHomeAsset(presenter);
                    floatingAsset = Optional.empty();
                } else if (handler.activeAssets.containsKey(target)) {
                    // Already shown for this target
                    floatingAsset = Optional.empty();
                } else {
                    FloatingAssetEntry entry = new FloatingAssetEntry(config.getId());
                    // Once the entry is in activeAssets, later changes take the branch above and
                    // create nothing new for this target.
                    handler.activeAssets.putIfAbsent(target, entry);
                    floatingAsset = Optional.of(entry);
                }
            }
            // Scheduled even when no entry was created. In that case ifPresent does nothing, so
            // only a new entry reaches the SyncActionConsumer, and it does so on the UI thread.
            Task.call(() -> {
                floatingAsset.ifPresent(new SyncActionConsumer(presenter, 10));
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
