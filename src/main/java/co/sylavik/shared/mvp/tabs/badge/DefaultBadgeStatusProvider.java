/*
 * Decides a tab's badge from the remote tab-badge config and tells the tabs presenter when that
 * config changes. setStatusListener stores the presenter and subscribes to remote config fetches.
 * evaluateBadge reads the current config, remembers its id and runs the evaluation as a background
 * task. After each successful fetch, notifyStatusChanged asks the presenter to rebind badges, but
 * only when a config is present whose id differs from the one last evaluated. unsubscribe drops
 * both the listener and the fetch subscription.
 */
package co.sylavik.shared.mvp.tabs.badge;

import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.ordering.BackgroundTask;
import app.presenter.feature.PresenterTask;
import app.storage2.UiStorage;
import app.tabs.navigation.TabsPresenter;

import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.util.RuntimeAssert;

import tasks.Task;

public class DefaultBadgeStatusProvider implements TabBadgeStatusProvider, RemoteConfigStore.ConfigListener {
    public final Tab tab;
    public final TabBadgeConfigDefinition configDefinition;
    public final UiStorage dataSource;
    public final NowSource tabRepository;
    public final RuleEngine ruleEngine;
    public BadgeStatusListener statusListener;
    public final RemoteConfigStore badgeManager;

    /**
     * Id of the config used by the latest evaluateBadge call; null until one has run.
     */
    public String lastConfigId;

    public DefaultBadgeStatusProvider(Tab tab,
                                      UiStorage dataSource,
                                      TabBadgeConfigDefinition configDefinition,
                                      NowSource tabRepository,
                                      RuleEngine ruleEngine,
                                      RemoteConfigStore badgeManager) {
        this.tab = tab;
        this.dataSource = dataSource;
        this.configDefinition = configDefinition;
        this.tabRepository = tabRepository;
        this.ruleEngine = ruleEngine;
        this.badgeManager = badgeManager;
    }

    @Override
    public void setStatusListener(TabsPresenter listener) {
        RuntimeAssert.assertNonNull(listener, "onStatusChanged==null");
        statusListener = listener;
        // Registers this object for fetch callbacks, so unsubscribe is needed to remove it again.
        badgeManager.addListener(this);
    }

    @Override
    public Task<Boolean> isBadgeVisible() {
        return Task.call(new PresenterTask(this, 4));
    }

    @Override
    public Task<Boolean> evaluateBadge() {
        if (configDefinition.get().isPresent()) {
            final TabBadgeConfigs config = configDefinition.get().get();
            // Recorded before the task starts, so a later fetch of the same config does not
            // trigger a rebind.
            lastConfigId = config.getId();

            return Task.call(new BackgroundTask(5, this, config));
        } else {
            Ln.d("DefaultBadgeStatusProvider", "Evaluating badge value for tab: [" + tab.name() + "] - provider not found");
            // Without a config the badge is hidden and lastConfigId stays unchanged.
            return Task.forResult(false);
        }
    }

    @Override
    public void unsubscribe() {
        badgeManager.removeListener(this);
        statusListener = null;
    }

    @Override
    public final void onConfigFetched(boolean fetchSuccess) {
        // Failed fetches trigger nothing.
        if (fetchSuccess) {
            notifyStatusChanged();
        }
    }

    public void notifyStatusChanged() {
        // A rebind happens when a config exists and either nothing was evaluated yet or its id
        // changed, for example last id a and fetched id b.
        if (configDefinition.get().isPresent() && (lastConfigId == null || !(configDefinition.get().get().getId().equals(lastConfigId)))) {
            BadgeStatusListener listener = statusListener;
            if (listener != null) {
                ((TabsPresenter)listener).bindBadges();
            }
        }
    }
}
