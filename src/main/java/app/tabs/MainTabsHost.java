/*
 * Owns the main activity, its binding and a lazily created BottomNavigationController. Its refresh
 * and selection calls reach into that controller or into the fragments of specific tabs. Fragments
 * are found by the controller's tag lookup, so the coaching and journey refreshes act only on
 * fragments the fragment manager already holds.
 */
package app.tabs;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.shake.CommonUtils;
import app.today2.TodayFragment;
import app.util.support.BindingHolder;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.stat.StatFragment;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import databinding.ActivityMainBinding;
import journey.progress.BaseJourneyProgressPresenter;
import ritual.BaseStatsPresenter;
import quavilix.DravoVioFragment;

import java.util.Optional;

/**
 * Hosts the bottom navigation of the main screen and gives access to the fragments of its tabs.
 */
public final class MainTabsHost extends BindingHolder<ActivityMainBinding> {

    public MainActivity activity;
    public BottomNavigationController tabsController;

    public TopNavigationPresenter tutorialHelper;

    public final BottomNavigationController getTabsController() {
        // Created on first use; every later call returns the same instance.
        if (tabsController == null) {
            tabsController = new BottomNavigationController();
        }
        return tabsController;
    }

    public final ConstraintLayout getRootLayout() {
        CommonUtils.checkNotNull(binding, "call initBinding(...) before using binding()");
        ViewDataBinding current = binding;
        return ((ActivityMainBinding) current).rootLayout;
    }

    public final void refreshRoutines() {
        // Refreshing routines only asks the controller's tabCallbacks presenter to hide its error.
        getTabsController().tabCallbacks.hideError();
    }

    public final void refreshCoaching() {
        BottomNavigationController tabs = getTabsController();
        Optional<Fragment> coachingFragment = tabs.findFragmentForTab(Tab.COACHING);
        if (coachingFragment.isPresent()) {
            // The cast relies on the COACHING tag belonging to the StatFragment that
            // createFragmentForTab builds. A fragment whose presenter is still null is skipped.
            StatFragment fragment = (StatFragment) coachingFragment.get();
            BaseStatsPresenter presenter = fragment.presenter;
            if (presenter != null) {
                presenter.loadStatsForPeriod(fragment.period);
            }
        }
    }

    public final void refreshJourney() {
        BottomNavigationController tabs = getTabsController();
        Optional<Fragment> fragment = tabs.findFragmentForTab(Tab.JOURNEY);
        // Checked with instanceof before the cast. The refresh is skipped when the fragment or its
        // presenter is absent.
        if (fragment.isPresent() && fragment.get() instanceof DravoVioFragment) {
            BaseJourneyProgressPresenter presenter = ((DravoVioFragment) fragment.get()).presenter;
            if (presenter != null) {
                presenter.loadProgress();
            }
        }
    }

    /**
     * After a purchase or a plan change: the top bar's items and the tabs' badges depend on
     * premium.
     */
    public final void refreshPremium() {
        // Recreates the options menu first, then asks the tabs presenter to recompute badges.
        activity.invalidateOptionsMenu();
        getTabsController().tabPresenter.refreshBadges();
    }

    public final void showHomeTutorial() {
        getTutorialHelper().buttonStore.updateVisibility();
    }

    public final TodayFragment getHomeFragment() {
        BottomNavigationController tabs = getTabsController();
        // Returns a new, not yet added TodayFragment when none is held under the HOME tag.
        return (TodayFragment) tabs.createFragmentForTab(Tab.HOME);
    }

    public final void selectTab(Tab tab) {
        BottomNavigationController bottomNavigationController = getTabsController();
        // Cleared so that a JournalFragment created by this selection gets null arguments instead
        // of stale ones.
        bottomNavigationController.savedArguments = null;
        bottomNavigationController.tabsSelectionManager.select(tab);
    }

    public final TopNavigationPresenter getTutorialHelper() {
        // Created on first use, like the tabs controller.
        if (tutorialHelper == null) {
            tutorialHelper = new TopNavigationPresenter();
        }
        return tutorialHelper;
    }

}
