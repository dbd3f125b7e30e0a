/*
 * Drives the main screen's bottom navigation. It receives tab lists, icons, badges and tooltip
 * requests from the tabs presenter and renders them on the bottom navigation view. It also turns
 * tab selections into fragment transactions in the activity's container. attach must run before
 * anything else: it injects dependencies, wires the selection manager to a holder wrapping this
 * controller, registers as tab listener and attaches to the presenter, and detach undoes this. The
 * selection manager's tab list and selected tab are state shared by the tooltip, badge and
 * selection code. Fragments are tagged with their tab's name, so each tab's fragment is found
 * again and reused across switches.
 */
package app.tabs;

import screen.ScreenNameProvider;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.animation4.TipViewBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.home.HomePresenter;
import app.journal4.JournalFragment;
import app.support.CommunityFragment;
import app.tabs.navigation.TabsPresenterBase;
import app.tabs.navigation.TabsView;
import app.tabs.navigation.TooltipStatus;
import app.today2.TodayFragment;
import app.ui.lambdas.BadgeStateConsumer;
import app.ui.lambdas.NavigationItemView;
import app.ui.lambdas.TabItem;
import app.ui.lambdas.TabReselectListener;
import app.ui.util.ColorUtils;
import app.webview.WebTabFragment;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.circles.feed.AggregatedFeedFragment;
import co.sylavik.app.ui.screen.circles.welcome.WelcomeCirclesActivity;
import co.sylavik.app.ui.screen.fasttraining.FastTrainingFragment;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.stat.StatFragment;
import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.util.MiscUtils;

import editorials.EditorialFragment;
import editorials.EditorialInitParams;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import kotlin.NoWhenBranchMatchedException;

import postlist.PostListFragment;
import quavilix.DravoVioFragment;

public final class BottomNavigationController extends ChainedController implements TabsView, ScreenNameProvider, BottomNavigationView.TabListener {
    /**
     * Serves both as the log tag and as the screen name returned to analytics callers.
     */
    protected static final String TAG = "BottomNavigation";

    /**
     * Read through the holder built in attach. While false, a new tab list from applyTabs does not
     * trigger a new selection.
     */
    public boolean resumed = false;
    public int primaryColor = ColorUtils.parseColor(0, "#005ea1");
    /**
     * Only a newly created JournalFragment receives these as its arguments. MainTabsHost.selectTab
     * clears them before selecting a tab.
     */
    public Bundle savedArguments;

    /**
     * Guards the compare-then-apply step in showTabs. It is separate from the selection manager's
     * own lock, which applyTabs takes.
     */
    public final Object lock = new Object();
    public TutorialHomeStepController homeTutorialManager;
    public HomePresenter tabCallbacks;
    public TabsPresenterBase tabPresenter;
    public TabsSelectionManager tabsSelectionManager;
    public TabFragmentFactory tabFragmentFactory;
    public AnalyticsTracker analytics;

    /**
     * Set when a tooltip is built. While it is true, every further tooltip request is answered
     * with PRESENTING_ANOTHER_TOOLTIP.
     */
    public boolean tooltipShowing = false;

    /**
     * Variant 0 makes toString fall back to Object's default. The inherited getActivity and
     * getBinding cast child to MainTabsHost, so child must hold the host before either is used.
     */
    public BottomNavigationController() {
        super(0);
    }

    /**
     * The fields used below, such as tabsSelectionManager and tabPresenter, are read only after
     * the activity component's inject call.
     */
    public final void attach() {
        MainActivity activity = getActivity();
        activity.setupActivityComponent();
        activity.activityComponent.injectHfFragment(this);

        TabsSelectionManager manager = tabsSelectionManager;
        TabsPresenterHolder holder = new TabsPresenterHolder(this);
        // Forgets any tab list from an earlier attachment, so tooltips and icon or badge updates
        // ignore it until the presenter shows tabs again.
        manager.tabs = null;
        manager.listener = holder;
        getBinding().bottomNavigationView.listeners.add(this);

        tabPresenter.attachView(this);
        // Runs after attachView, so badge results can reach this view.
        tabPresenter.refreshBadges();
    }

    /**
     * Mirrors attach. Once the listener is null, applyTabs stores new lists but no longer resolves
     * a selection for them.
     */
    public final void detach() {
        getBinding().bottomNavigationView.listeners.remove(this);
        tabPresenter.detachView(this);

        TabsSelectionManager manager = tabsSelectionManager;
        manager.tabs = null;
        manager.listener = null;
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space while refreshing.
        getBinding().bottomNavigationView.setVisibility(refreshing ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void onAttached() {
        Ln.i(TAG, "Not implemented for Android");
    }

    @Override
    public final void onStopped() {
        Ln.i(TAG, "Not implemented for Android");
    }

    @Override
    public final String getScreenName() {
        return TAG;
    }

    @Override
    public final void selectTab(Tab tab) {
        Ln.i(TAG, "Tab selected %s", tab);
        tabsSelectionManager.select(tab);
    }

    /**
     * Maps each Tab to a view item, pushes the items to the view, then stores the list in the
     * manager under its lock. The view is updated before the empty-list check, so an empty list
     * reaches the view and then throws.
     */
    public final void applyTabs(List<Tab> tabs) {
        List list = (List) tabs.stream().map(new TabMapperFunction(this, 0)).collect(Collectors.toList());
        getBinding().bottomNavigationView.setTabs(list);

        TabsSelectionManager manager = tabsSelectionManager;
        synchronized (manager.lock) {
            if (tabs.isEmpty()) {
                throw new IllegalStateException("empty list of tabs is not allowed");
            }
            manager.tabs = tabs;
            TabSelectionListener listener = manager.listener;
            // A new selection is only resolved while the controller is resumed
            if (listener != null && ((TabsPresenterHolder) listener).presenter.resumed) {
                Ln.v("TabsSelectionManager", "resolveNewTabSelection caused by onTabsChanged");
                // May return null, in which case the current selection is kept.
                Tab tab = TabsSelectionManager.resolveNewTabSelection(manager, tabs);
                if (tab != null) {
                    manager.select(tab);
                }
            }
        }
    }

    @Override
    public final void showTooltip(Tab tab, String message, boolean closeButtonVisible) {
        // The manager's list is read before the view lookup. It stays null until the first list is
        // applied after attach.
        List<Tab> tabs = tabsSelectionManager.tabs;
        BottomNavigationView bottomNavigationView = getBinding().bottomNavigationView;
        List<TabItem> tabItems = bottomNavigationView.tabs;
        Optional view;
        // A negative index means the view has no item for this tab, so no anchor view exists.
        if (androidx.activity.TabItemLookup.indexOfTab(tabItems, tab) < 0) {
            Ln.e("SimpleBottomNavigationView", "Cannot get tab %s, tab is not available", tab);
            view = Optional.empty();
        } else {
            Optional<NavigationItemView> itemView = bottomNavigationView.findTabView(tab);
            if (itemView.isPresent()) {
                view = Optional.of(itemView.get().getView());
            } else {
                view = Optional.empty();
            }
        }
        // The checks run in priority order. For example, a request for the already selected tab
        // while another tooltip is showing gets PRESENTING_ANOTHER_TOOLTIP, not ALREADY_SELECTED.
        if (tooltipShowing) {
            tabPresenter.handleTooltipResult(TooltipStatus.PRESENTING_ANOTHER_TOOLTIP);
        } else if (tab == tabsSelectionManager.selectedTab) {
            tabPresenter.handleTooltipResult(TooltipStatus.ALREADY_SELECTED);
        } else if (tabs != null && tabs.contains(tab) && view.isPresent()) {
            View targetView = (View) view.get();

            // Set before the tip is built and shown, so a second request arriving during the delay
            // is refused.
            tooltipShowing = true;
            TabViewListener callback = new TabViewListener(this, tab);
            TipViewBuilder builder = new TipViewBuilder(getActivity());
            builder.target = targetView;
            builder.targetRadius = 56;
            builder.text = message;
            builder.delay = 500;
            builder.catchClicks = true;
            builder.tipHighlighted = true;
            builder.closeButtonVisible = closeButtonVisible;
            builder.pointerColor = R.color.dark_hot_pink;
            builder.callback = callback;
            builder.build().show(getActivity());
        } else {
            tabPresenter.handleTooltipResult(TooltipStatus.TAB_MISSING);
        }
    }

    @Override
    public final void showTabs(List<Tab> tabs) {
        // Unchanged lists skip rebuilding the view items and re-resolving the selection.
        synchronized (lock) {
            if (!MiscUtils.listsEqual(tabsSelectionManager.tabs, tabs)) {
                applyTabs(tabs);
            }
        }
    }

    @Override
    public final void showTabIcons(Map<Tab, String> customTabIcons) {
        // Replaces the factory's whole icon map rather than merging into it, so tabs missing from
        // the argument lose their custom icon.
        LinkedHashMap icons = tabFragmentFactory.customTabIcons;
        icons.clear();
        icons.putAll(customTabIcons);

        Collection changedTabs = customTabIcons.keySet();
        List<Tab> tabs = tabsSelectionManager.tabs;
        // Rebuilds the current list only when a key of the new map passes the ContainsPredicate
        // built over the current tabs.
        if (tabs != null && changedTabs.stream().anyMatch(new ContainsPredicate(tabs, 0))) {
            applyTabs(tabs);
        }
    }

    @Override
    public final void showBadges(Map<Tab, String> customTabNames) {
        // The map is stored as the factory's customTabNames, which TabMapperFunction may read when
        // applyTabs rebuilds the items.
        LinkedHashMap names = tabFragmentFactory.customTabNames;
        names.clear();
        names.putAll(customTabNames);

        Collection changedTabs = customTabNames.keySet();
        List<Tab> tabs = tabsSelectionManager.tabs;
        if (tabs != null && changedTabs.stream().anyMatch(new ContainsPredicate(tabs, 0))) {
            applyTabs(tabs);
        }
    }

    @Override
    public final void hideTabs() {
        MainActivity activity = getActivity();
        Intent intent = new Intent(activity, WelcomeCirclesActivity.class);

        // Request code 34 identifies this launch in the activity's result callback.
        getActivity().startActivityForResult(intent, 34);
    }

    /**
     * Looks up by the tab's name, the same tag onTabSelected uses when adding a fragment. A null
     * tab yields an empty Optional.
     */
    public final Optional<Fragment> findFragmentForTab(Tab tab) {
        if (tab == null) {
            return Optional.empty();
        }
        String tag = tab.name();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        return Optional.ofNullable(fm.findFragmentByTag(tag));
    }

    /**
     * Returns the fragment already held under the tab's tag, or else a new instance that is not
     * yet added. The caller must add it, as onTabSelected does. A null tab passes the lookup and
     * then throws NullPointerException at the switch.
     */
    public final Fragment createFragmentForTab(Tab tab) {
        Optional<Fragment> existingFragment = findFragmentForTab(tab);
        if (existingFragment.isPresent()) {
            Ln.d(TAG, "Reusing existing fragment: %s", existingFragment.get().getClass().getSimpleName());
            return existingFragment.get();
        }

        Ln.d(TAG, "Creating a new fragment for tab %s", tab);
        // Captured at creation time; only the JOURNAL case uses them.
        Bundle arguments = savedArguments;
        Fragment fragment;
        switch (tab) {
            case HOME:
                fragment = new TodayFragment();
                fragment.setArguments(new Bundle());
                break;
            case ROUTINES:
            case CENTRAL:
            case CIRCLES_WELCOME:
            case SPHERE:
                // These tabs have no fragment, so asking for one is a state error.
                throw new IllegalStateException(Intrinsics.stringPlus("ILLEGAL_TAB ", tab.name()));
            case COACHING:
                fragment = new StatFragment();
                break;
            case JOURNEY:
                fragment = new DravoVioFragment();
                break;
            case COMMUNITY:
                fragment = new CommunityFragment();
                break;
            case DISCUSSION:
                fragment = new PostListFragment();
                break;
            case TRAINING:
                fragment = FastTrainingFragment.newInstance(13, true, true);
                break;
            case EDITORIAL:
                {
                    // The default editorial tab gets shared default params. EDITORIAL_1 and
                    // EDITORIAL_2 each pass their own name, for example "EDITORIAL_1", so each
                    // fragment is configured for its own tab.
                    EditorialInitParams.Default params = EditorialInitParams.Default.INSTANCE;
                    fragment = new EditorialFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_INIT_PARAMS", params);
                    fragment.setArguments(bundle);
                    break;
                }
            case EDITORIAL_1:
                {
                    String tabName = tab.name();
                    EditorialInitParams.ForTab params = new EditorialInitParams.ForTab(tabName);
                    fragment = new EditorialFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_INIT_PARAMS", params);
                    fragment.setArguments(bundle);
                    break;
                }
            case EDITORIAL_2:
                {
                    String tabName = tab.name();
                    EditorialInitParams.ForTab params = new EditorialInitParams.ForTab(tabName);
                    fragment = new EditorialFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_INIT_PARAMS", params);
                    fragment.setArguments(bundle);
                    break;
                }
            case WEB:
                fragment = new WebTabFragment();
                break;
            case CIRCLES:
                // The aggregated feed of the joined circles: a single circle's feed (TortaNoFragment) needs its id.
                fragment = new AggregatedFeedFragment();
                break;
            case JOURNAL:
                fragment = new JournalFragment();
                fragment.setArguments(arguments);
                break;
            default:
                // Reached by any Tab constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
        return fragment;
    }

    @Override
    public final void onTabSelected(Tab tab, boolean causedByClick) {
        Ln.d(TAG, "Tab selected: %s, causedByClick: %s", tab, Boolean.valueOf(causedByClick));
        if (tab.isSwitchable()) {
            // Set before the fragment work, so showTooltip already treats this tab as
            // ALREADY_SELECTED.
            tabsSelectionManager.selectedTab = tab;

            Fragment tabFragment = createFragmentForTab(tab);

            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Flushes earlier commits, so getFragments and isAdded below see them. Without this, a
            // just-committed fragment could be missed and a second one added under the same tag.
            fm.executePendingTransactions();

            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(
                    R.animator.tab_entry,
                    R.animator.tab_exit
            );

            // Detaches every other fragment the manager holds, not just tab fragments.
            for (Fragment fragment : fm.getFragments()) {
                if (!fragment.equals(tabFragment)) {
                    ft.detach(fragment);
                }
            }

            // A detached fragment is not added: it is found again by its tag and attached again.
            if (tabFragment.isAdded() || tabFragment.isDetached()) {
                ft.attach(tabFragment);
            } else {
                // A fresh fragment is added under the tab's name, the tag that findFragmentForTab
                // later looks up.
                ft.add(R.id.container, tabFragment, tab.name());
            }
            // commit only schedules the transaction, so the fragment is not yet shown when the
            // steps below run.
            ft.commit();

            TutorialHomeStepController tutorial = homeTutorialManager;
            // The home tutorial appears only on the tabs listed by the tutorial controller and is
            // hidden on every other tab.
            if (tutorial.tutorialTabs.contains(tab)) {
                tutorial.showTutorial();
            } else {
                tutorial.hideTutorial();
            }

            getActivity().fabMenuPresenter.hideFabMenu();

            ViewCompat.setElevation(getBinding().contentView, 0.0F);

            // Only user clicks are tracked; programmatic selections are not. The Name property
            // holds the enum name, for example "HOME".
            if (causedByClick) {
                analytics.trackEventLogged("Bottom Navigation Tab Clicked", new Analytics.EventProperties(
                        "Name", tab.name()
                ));
            }
        } else {
            tabPresenter.handleTabAction(tab);
        }
        tabPresenter.onTabSelected(tab);
    }

    @Override
    public final void onTabReselected(Tab tab) {
        // If no fragment exists yet, a new unattached one is created. That instance is not
        // resumed, so it receives no reselect call.
        Fragment tabFragment = createFragmentForTab(tab);
        if (tabFragment instanceof TabReselectListener && tabFragment.isResumed()) {
            ((TabReselectListener) tabFragment).onTabReselected();
        }
    }

    @Override
    public final void setTabBadge(Tab tab, boolean shouldBeVisible) {
        BottomNavigationView bottomNavigationView = getBinding().bottomNavigationView;
        List<TabItem> tabItems = bottomNavigationView.tabs;
        // The tab may have left the view since the badge was requested; that case only logs a
        // warning.
        if (androidx.activity.TabItemLookup.indexOfTab(tabItems, tab) < 0) {
            Ln.w("SimpleBottomNavigationView", "Cannot set badge state for tab %s, tab is not visible anymore", tab);
        } else {
            bottomNavigationView.findTabView(tab).ifPresent(new BadgeStateConsumer(shouldBeVisible));
        }
    }

    @Override
    public final boolean handleEvent(TriggeredEvent event) {
        // Returning false makes dispatchEvent forward trigger events to the next controller in the
        // chain.
        return false;
    }

}
