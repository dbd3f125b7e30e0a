/*
 * Supplies the tab list and a tab-to-tab map, returning cached values when present and otherwise
 * building them through an asynchronous task chain. While at least one TabsProvider listener is
 * registered, it subscribes to remote config fetches, a stored string property, subscription
 * preferences, joined circles and the auth manager. Config fetches, the string property and
 * joined-circle changes call updateCachedTabs2 to rebuild the tabs. The first addListener
 * subscribes and the last removeListener unsubscribes, both under lock. Unsubscribing drops the
 * caches, so a later getTabs reloads instead of returning values that are no longer kept current.
 */
package tabs;

import app.circles.data.JoinedCircleCache;
import app.circles5.JoinedCirclesStorage;
import app.config4.RemoteConfigStore;
import app.dispatch2.SwitchingHandler;
import app.solnezo.notifications.SolneZoSubscriptions;
import app.presenter.feature.PresenterTask;
import app.profile.ProfilePictureStore;
import app.storage2.StorableProperty;
import app.storage2.StringProperty;
import app.storage2.UserStorage;
import app.tabs.navigation.TabsContinuation;

import auth.UserAuthManager;

import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import login.LoginChainFunction;

import onboarding3.TaskDispatcher;

import onboarding4.OnboardingContinuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tabs2.SecondaryTabResolver;
import tabs2.TabGroupConfig;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

public final class TabsProviderImpl implements TabsProvider {
    public final RemoteConfigStore featureFlags;
    public final StringProperty tabsRepository;
    public final SolneZoSubscriptions circleEvents;
    public final TabGroupConfig tabsDomainService;
    public final JoinedCirclesStorage circlesService;
    public final UserAuthManager subscriptionManager;
    public final SecondaryTabResolver tabMapLoader;
    public final UserAuthManager.Listeners tabListenerHandler;
    public final SolneZoSubscriptions.SubscriptionListener circleListenerHandler;
    public final StorableProperty.PropertyListener visibilityHandler;
    public final VisibilityListener visibilityListener;
    public final CirclesChangeListener circlesListener;
    /**
     * Null means not loaded. Both caches are read and cleared without holding lock, and loadTabs
     * itself never writes them.
     */
    public List<Tab> cachedTabs = null;
    public Map<Tab, Tab> cachedTabMap = null;
    /**
     * Guards listeners and the subscribe and unsubscribe steps tied to its first and last entry.
     */
    public final Object lock = new Object();
    /**
     * Raw list of TabsProvider.Listener objects; whether it is empty decides whether this provider
     * is subscribed to outside events.
     */
    public final ArrayList listeners = new ArrayList();
    public final JoinedCircleCache joinedCircles = new JoinedCircleCache();

    public TabsProviderImpl(RemoteConfigStore remoteConfigStore, StringProperty stringProperty, SolneZoSubscriptions solneZoSubscriptions, TabGroupConfig tabGroupConfig, JoinedCirclesStorage joinedCirclesStorage, UserAuthManager userAuthManager, SecondaryTabResolver tabMapLoader) {
        // The handlers are built once here, so registerListeners and unregisterListeners add and
        // then remove the same instances.
        this.tabListenerHandler = new AuthListeners(this);
        this.circleListenerHandler = new TabsHost(this) {
        };
        // Any change of the stored string triggers a full tab reload, whatever the new value is.
        this.visibilityHandler = new StorableProperty.PropertyListener<String>() {
            @Override // app.storage2.StorableProperty.PropertyListener
            public final void onValueChanged(String str) {
                TabsProviderImpl.this.updateCachedTabs2();
            }
        };
        this.visibilityListener = new VisibilityListener(this);
        this.circlesListener = new CirclesChangeListener(this);
        this.featureFlags = remoteConfigStore;
        this.tabsRepository = stringProperty;
        this.circleEvents = solneZoSubscriptions;
        this.tabsDomainService = tabGroupConfig;
        this.circlesService = joinedCirclesStorage;
        this.subscriptionManager = userAuthManager;
        this.tabMapLoader = tabMapLoader;
    }

    @Override // tabs.TabsProvider
    public final Task<List<Tab>> getTabs() {
        // A cache hit returns an already completed task. A miss starts a new load on every call,
        // so concurrent callers can start several loads.
        List<Tab> list = this.cachedTabs;
        if (list != null) {
            return Task.forResult(list);
        }
        return loadTabs();
    }

    @Override // tabs.TabsProvider
    public final void removeListener(TabsProvider.Listener listener) {
        synchronized (this.lock) {
            this.listeners.remove(listener);
            // Removing the last listener unsubscribes everywhere and clears the caches. Because
            // the check runs after every removal, removing an absent listener from an empty list
            // also unsubscribes.
            if (this.listeners.isEmpty()) {
                unregisterListeners();
            }
        }
    }

    @Override // tabs.TabsProvider
    public final Task<Map<Tab, Tab>> getTabMap(List<Tab> list) {
        Map<Tab, Tab> map = this.cachedTabMap;
        // The cached map is returned whatever list is passed; the list reaches the resolver only
        // on a cache miss.
        if (map != null) {
            return Task.forResult(map);
        }
        return this.tabMapLoader.resolveSecondaryTabs(list);
    }

    @Override // tabs.TabsProvider
    public final void addListener(TabsProvider.Listener listener) {
        synchronized (this.lock) {
            // Subscribing only while the list is empty means registration happens once for the
            // first listener. ArrayList keeps duplicates, so adding the same listener twice stores
            // it twice.
            if (this.listeners.isEmpty()) {
                registerListeners();
            }
            this.listeners.add(listener);
        }
    }

    public final Task<List<Tab>> loadTabs() {
        // Every step after the first call runs on Task.IMMEDIATE_EXECUTOR. The same two
        // ValueHolders are passed to both TaskDispatcher steps, which gives them shared state
        // across the chain.
        final TabGroupConfig tabGroupConfig = this.tabsDomainService;
        tabGroupConfig.getClass();
        final ValueHolder taskCompletionSource2 = new ValueHolder();
        final ValueHolder taskCompletionSource22 = new ValueHolder();
        return Task.call(new PresenterTask(tabGroupConfig, 5)).continueWith(new TaskDispatcher(15, tabGroupConfig, taskCompletionSource22, taskCompletionSource2), Task.IMMEDIATE_EXECUTOR).continueWithTask(new LoginChainFunction(tabGroupConfig, 14), Task.IMMEDIATE_EXECUTOR, null).continueWith(new app.tasks2.TaskDispatcher(23, tabGroupConfig, taskCompletionSource22, taskCompletionSource2), Task.IMMEDIATE_EXECUTOR).onSuccessTask(new SwitchingHandler(14));
    }

    /**
     * Locks are taken in this order: the auth manager first, then its profile picture store.
     * unregisterListeners takes them in the same order.
     */
    public final void registerListeners() {
        this.featureFlags.registerListener(this.visibilityListener);
        this.tabsRepository.observe(this.visibilityHandler);
        SolneZoSubscriptions solneZoSubscriptions = this.circleEvents;
        solneZoSubscriptions.preferences.addListener(this.circleListenerHandler);
        this.circlesService.addListener(this.circlesListener);
        UserAuthManager userAuthManager = this.subscriptionManager;
        UserAuthManager.Listeners listeners = this.tabListenerHandler;
        synchronized (userAuthManager) {
            userAuthManager.addListener(listeners.authStateListener);
            ProfilePictureStore profilePictureStore = userAuthManager.profilePicture;
            synchronized (profilePictureStore) {
                profilePictureStore.listeners.add(listeners.profileListener);
            }
            userAuthManager.userStore.registerListener(listeners.fieldListener);
        }
    }

    public final void unregisterListeners() {
        this.featureFlags.removeListener(this.visibilityListener);
        this.tabsRepository.stopObserving(this.visibilityHandler);
        SolneZoSubscriptions solneZoSubscriptions = this.circleEvents;
        solneZoSubscriptions.preferences.removeListener(this.circleListenerHandler);
        this.circlesService.removeListener(this.circlesListener);
        UserAuthManager userAuthManager = this.subscriptionManager;
        UserAuthManager.Listeners listeners = this.tabListenerHandler;
        synchronized (userAuthManager) {
            userAuthManager.removeListener(listeners.authStateListener);
            ProfilePictureStore profilePictureStore = userAuthManager.profilePicture;
            synchronized (profilePictureStore) {
                profilePictureStore.listeners.remove(listeners.profileListener);
            }
            UserStorage userStorage = userAuthManager.userStore;
            userStorage.preferences.removeListener(listeners.fieldListener);
        }
        // No change events arrive while unsubscribed, so the caches are dropped to make the next
        // getTabs and getTabMap rebuild instead of returning outdated values.
        this.cachedTabs = null;
        this.cachedTabMap = null;
    }

    public final void updateCachedTabs2() {
        Ln.d("TabsProviderImpl", "updateCachedTabs() called", new Object[0]);
        // The same completion source and this provider go to both the success step and the final
        // continuation. onSuccessTask runs only after a successful load, while continueWith runs
        // whether or not the load succeeded.
        TaskCompletionSource taskCompletionSource2 = new TaskCompletionSource();
        loadTabs().onSuccessTask(new TabsContinuation(1, this, taskCompletionSource2)).continueWith(new OnboardingContinuation(7, this, taskCompletionSource2));
    }

    /**
     * Auth state and profile changes of the signed-in user reload the cached tabs.
     */
    public static final class AuthListeners extends UserAuthManager.Listeners {
        public final TabsProviderImpl owner;

        public AuthListeners(TabsProviderImpl owner) {
            this.owner = owner;
        }
    }
}
