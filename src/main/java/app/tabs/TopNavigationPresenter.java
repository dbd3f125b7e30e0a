/*
 * Drives MainActivity's top toolbar and tab content frame, acting as the view for tabsPresenter
 * and as a listener for bottom navigation, feature flags and stored preferences. setupView2 must
 * run first: it hands this presenter to the activity component, installs and styles the toolbar,
 * registers the listeners and gives the content frame to tabContainer, and detach undoes those
 * registrations. A tab selection swaps the content view, informs tabsPresenter, retitles the
 * action bar and shows or hides the toolbar. Button configs and badge states pushed by
 * tabsPresenter are kept in buttonStore, and most changes to them or to relevant flags end in
 * invalidateOptionsMenu so the activity rebuilds its menu.
 */
package app.tabs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.datetime.NowSource;
import app.editorial.EditorialView;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import app.tabs4.TopBarPresenter;
import app.tabs4.TopBarView;
import app.ui.callbacks.ScreenCallback;
import app.ui.util.ActivityUtils;
import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import toolbar.ToolbarUtils;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.stat.StatActivity;
import co.sylavik.app.ui.screen.notification.feed.CyvoNiaActivity;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.TopBarConfig;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kotlin.jvm.internal.Intrinsics;
import navigation.ProfileMenuItem;
import screen.ScreenNameProvider;

public final class TopNavigationPresenter extends ChainedController implements TopBarView, ScreenNameProvider, BottomNavigationView.TabListener, Feature.FeatureListener, BaseStorage.ChangeListener {
    public static final int GREY_COLOR = ColorUtils.parseColor(0, "#8b8b8b");
    public NowSource analytics;
    public ButtonStore buttonStore;
    public Feature feature;
    /**
     * Tri-state: null means the toolbar visibility has not been applied yet, so the first tab
     * selection always sets it; after that the view is only touched when the wanted state differs
     * from the recorded one.
     */
    public Boolean toolbarVisible;
    /**
     * Same tri-state scheme for the toolbar colours; setupView2 paints the toolbar white and
     * records FALSE, so applyTransparentToolbar does nothing until this field holds null or TRUE
     * again.
     */
    public Boolean transparentState;
    public UserStorage sessionTracker;
    public TabContainer tabContainer;
    public TopBarPresenter tabsPresenter;
    public TabTitleProvider titleProvider;

    public TopNavigationPresenter() {
        super(0);
    }

    @Override
    public final void onTabReselected(Tab tab) {
    }

    /**
     * When the tab is already current, the content frame is left alone and only the presenter,
     * title and toolbar steps run.
     */
    @Override
    public final void onTabSelected(Tab tab, boolean byUser) {
        // A tab that is not switchable is ignored entirely: no view swap, no presenter call, no
        // title or toolbar change.
        if (!tab.isSwitchable()) {
            return;
        }
        TabContainer tabContainer = this.tabContainer;
        if (tab != tabContainer.currentTab) {
            tabContainer.currentTab = tab;
            ViewGroup viewGroup = tabContainer.container;
            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            }
            // The old child is captured before anything is added, so the removal below targets the
            // previously shown view even though EDITORIAL's view is appended after it.
            View childAt = viewGroup.getChildAt(0);
            Tab tab2 = Tab.EDITORIAL;
            if (tab == tab2) {
                ViewGroup viewGroup2 = tabContainer.container;
                if (viewGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("container");
                    throw null;
                }
                // EditorialView is built once per TabContainer and cached in views, so switching
                // away and back re-adds the same instance; for any tab other than EDITORIAL
                // nothing is added in this branch and only the old child is removed.
                LinkedHashMap linkedHashMap = tabContainer.views;
                if (linkedHashMap.get(tab2) == null) {
                    linkedHashMap.put(tab2, new EditorialView(tabContainer.context));
                }
                Object obj2 = linkedHashMap.get(tab2);
                Intrinsics.checkNotNull(obj2);
                viewGroup2.addView((View) obj2);
            }
            ViewGroup viewGroup3 = tabContainer.container;
            if (viewGroup3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            }
            viewGroup3.removeView(childAt);
        }
        TopBarPresenter presenter = this.tabsPresenter;
        this.analytics.now();
        presenter.onTabSelected(tab);
        String str = this.titleProvider.getTitle(tab);
        getActivity().getSupportActionBar().setTitle(str);
        // COMMUNITY hides the toolbar with INVISIBLE (4), which keeps its layout space, and
        // returns before applyTransparentToolbar, so the toolbar colours stay as they were.
        if (tab == Tab.COMMUNITY) {
            Boolean bool = this.toolbarVisible;
            if (bool == null || bool.booleanValue()) {
                this.toolbarVisible = Boolean.FALSE;
                getBinding().toolbarContainer.setVisibility(4);
                return;
            }
            return;
        }
        // Every other tab gets the white toolbar and VISIBLE (0); for example, coming from
        // COMMUNITY toolbarVisible is FALSE, so it flips to TRUE and the container is shown again.
        applyTransparentToolbar();
        Boolean bool2 = this.toolbarVisible;
        if (bool2 == null || !bool2.booleanValue()) {
            this.toolbarVisible = Boolean.TRUE;
            getBinding().toolbarContainer.setVisibility(0);
        }
    }

    /**
     * Counterpart of setupView2. It removes the bottom navigation, storage and feature listeners
     * and detaches this view from tabsPresenter.
     */
    public final void detach() {
        getBinding().bottomNavigation.listeners.remove(this);
        sessionTracker.preferences.removeListener(this);
        feature.removeListener(this);
        this.tabsPresenter.detachView(this);
    }

    @Override
    public final void onChanged(BaseStorage baseStorage, String str) {
        // getClass() throws NullPointerException for a null key before any comparison; only
        // "premium" and "user_source" rebuild the options menu, and every other preference key is
        // ignored.
        str.getClass();
        if (str.equals("premium") || str.equals("user_source")) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Sets the non-transparent look, a white container background (-1) and a black title
     * (-16777216), then invalidates the options menu; it only acts when transparentState is null
     * or TRUE.
     */
    public final void applyTransparentToolbar() {
        Boolean bool = this.transparentState;
        if (bool == null || bool.booleanValue()) {
            this.transparentState = Boolean.FALSE;
            getBinding().toolbarContainer.setBackgroundColor(-1);
            getBinding().toolbar.setTitleTextColor(-16777216);
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public final void hideTopBar() {
        Ln.i("TopNavigation", "Not implemented for Android", new Object[0]);
    }

    @Override
    public final void showGoldenTriangle() {
        Ln.i("TopNavigation", "Not implemented for Android", new Object[0]);
    }

    @Override
    public final void showCyvoNia() {
        // The same MainActivity serves as the starting context and as the Intent source;
        // checkNotNullParameter throws if getActivity() returned null.
        Context context = getActivity();
        MainActivity activity = getActivity();
        Intrinsics.checkNotNullParameter(activity, "context");
        context.startActivity(new Intent(activity, CyvoNiaActivity.class));
    }

    @Override
    public final void showGoldenTriangleStats() {
        Context context = getActivity();
        Intrinsics.checkNotNullParameter(context, "context");
        context.startActivity(new Intent(context, StatActivity.class));
    }

    @Override
    public final void showProfileIcon() {
        // No-op when buttonStore holds no profile item yet.
        ProfileMenuItem profileIcon = this.buttonStore.profileItem;
        if (profileIcon != null) {
            profileIcon.setVisible(true);
        }
    }

    @Override
    public final void showTabs() {
        Ln.i("TopNavigation", "Not implemented for Android", new Object[0]);
    }

    @Override
    public final String getScreenName() {
        return "TopNavigation";
    }

    @Override
    public final void setButtons(List<TopBarConfig.ButtonConfig> list, Map<TopBarConfig.ButtonType, Boolean> map) {
        // Replaces rather than merges: both stores are cleared and refilled by copying the
        // entries, so later changes to the caller's list or map do not reach buttonStore; a
        // three-item list with a two-entry map logs "3 buttons, 2 badge states".
        Ln.i("TopNavigation", "showExtraButtons() called: %d buttons, %d badge states", Integer.valueOf(list.size()), Integer.valueOf(map.size()));
        ButtonStore buttonStore = this.buttonStore;
        ArrayList arrayList = buttonStore.buttonConfigs;
        arrayList.clear();
        arrayList.addAll(list);
        LinkedHashMap linkedHashMap = buttonStore.badgeStates;
        linkedHashMap.clear();
        linkedHashMap.putAll(map);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public final void openLink(String link) {
        ActivityUtils.openDeeplinkByString(getActivity(), link);
    }

    @Override
    public final void onChanged(String str) {
        // Feature listener: only the sphere_features, sphere_icon and create_ritual flags rebuild
        // the options menu.
        if ("sphere_features".equals(str) || "sphere_icon".equals(str) || "create_ritual".equals(str)) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public final void openSettings() {
    }

    @Override
    public final void setButtonVisible(TopBarConfig.ButtonType buttonType, boolean visible) {
        ButtonStore buttonStore = this.buttonStore;
        // Throws NullPointerException if buttonStore was never set.
        buttonStore.getClass();
        // Menu item ids of the extra buttons are the button type's ordinal offset by 1000.
        int itemId = buttonType.ordinal() + 1000;
        // At most one item changes: findFirst stops at the first customItems entry accepted for
        // itemId, and no match leaves everything untouched; a type with ordinal 3 looks for id
        // 1003. Unlike setButtons, this does not invalidate the options menu.
        Optional findFirst = buttonStore.customItems.stream().filter(new ConditionPredicate(new ButtonTypePredicate(itemId), 0)).findFirst();
        VisibilityAction visibilityAction = new VisibilityAction(visible);
        findFirst.ifPresent(new ActionConsumer(0, visibilityAction));
    }

    @Override
    /**
     * Re-applies the items' visibility and badges, then rebuilds the options menu.
     */
    public final void refresh() {
        buttonStore.updateVisibility();
        buttonStore.updateBadges();
        getActivity().invalidateOptionsMenu();
    }

    public final void showTopBar() {
        Ln.i("TopNavigation", "Not implemented for Android", new Object[0]);
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void showTitle(String title) {
        getActivity().getSupportActionBar().setTitle(title);
    }

    public final void setupView2() {
        MainActivity activity = getActivity();
        activity.setupActivityComponent();
        // The activity component is created and given this presenter before any of its fields,
        // such as feature, sessionTracker or tabsPresenter, is read below.
        activity.activityComponent.injectHfComponent(this);
        AppCompatActivity compatActivity = getActivity();
        Toolbar toolbar = (Toolbar) compatActivity.findViewById(R.id.toolbar);
        compatActivity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = compatActivity.getSupportActionBar();
        // getClass() fails fast with NullPointerException if no action bar is reported right after
        // setSupportActionBar.
        supportActionBar.getClass();
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        // The built-in title display is turned off and custom views are enabled; showTitle and
        // onTabSelected still set the action bar title.
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.show();
        toolbar.setTitleTextColor(-16777216);
        // Only the start inset changes, to 16dp converted to pixels; the current end inset is read
        // back and passed through unchanged.
        int startInset = DimensionUtils.dpToPx(16);
        int contentInsetEnd = toolbar.getContentInsetEnd();
        // The toolbar creates its inset helper on first use.
        toolbar.setContentInsetsRelative(startInset, contentInsetEnd);
        // Paints white directly and records FALSE, so the first applyTransparentToolbar call finds
        // this state already applied and skips its work.
        getBinding().toolbarContainer.setBackgroundColor(-1);
        this.transparentState = Boolean.FALSE;
        ToolbarUtils.onTopInset(getBinding().toolbarContainer, new ScreenCallback(this, 2));
        // These registrations on bottom navigation, feature, storage and tabsPresenter are the
        // ones detach reverses.
        getBinding().bottomNavigation.listeners.add(this);
        this.feature.addListener(this);
        this.sessionTracker.registerListener(this);
        this.tabsPresenter.attachView(this);
        // The content frame is assigned last; until this point onTabSelected throws
        // UninitializedPropertyAccessException when it reaches its container check.
        TabContainer tabContainer = this.tabContainer;
        FrameLayout frameLayout = getBinding().contentFrame;
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        tabContainer.container = frameLayout;
    }
}
