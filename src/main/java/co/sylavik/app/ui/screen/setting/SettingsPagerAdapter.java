/*
 * Supplies the settings pager with a general page, plus a sphere page when hasSphereTab is true.
 * Positions map to tabs through tabForPosition, and each tab maps to a new fragment through
 * createFragment. Titles and icons are resolved from the same mapping. getSphereFragment lets the
 * activity reach the sphere page's presenter.
 */
package co.sylavik.app.ui.screen.setting;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.setting.SettingsActivity.Tab2;
import co.sylavik.app.ui.views.SlidingTabLayout;
import co.sylavik.shared.Ln;

import app.settings2.SettingsSphereFragment;
import app.settings2.SettingsFragment;

import pager.TabPagerAdapter;

public final class SettingsPagerAdapter extends TabPagerAdapter<Tab2> implements SlidingTabLayout.TabIconProvider {

    public final Context context;
    public final boolean hasSphereTab;

    public SettingsPagerAdapter(Context context,
                                FragmentManager fragmentManager,
                                boolean hasSphereTab) {
        super(fragmentManager);

        this.context = context;
        this.hasSphereTab = hasSphereTab;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are upper-cased with the default locale, and any position other than 0 gets the
        // sphere title.
        switch (tabForPosition(position)) {
            case TAB_GENERAL:
                return context.getString(R.string.pref_tab_general).toUpperCase();
            case TAB_SPHERE:
                return context.getString(R.string.pref_tab_sphere).toUpperCase();
            default:
                return "";
        }
    }

    /**
     * Always returns a new fragment instance, and the pager decides when to call it.
     */
    public static BaseFragment createFragment(Tab2 tab) {
        switch (tab) {
            case TAB_GENERAL:
                return new SettingsFragment();
            case TAB_SPHERE:
                return new SettingsSphereFragment();
            default:
                throw new IllegalStateException("Unhandled tab.");
        }
    }

    //
    // View pager adapter
    //

    @Override
    public Fragment getItem(int position) {
        return createFragment(tabForPosition(position));
    }

    @Override
    public int getCount() {
        // The count decides whether position 1 exists at all, which selectTab and onPageSelected
        // in the activity check.
        return hasSphereTab ? 2 : 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as changed whenever the data set changes, so the
        // pager rebuilds its pages.
        return POSITION_NONE;
    }

    //
    // Icon provider for SlidingTabLayout (tab indicator)
    //

    @Override
    public int getIconResId(int index) {
        // Only the sphere tab gets an icon, and the general tab returns 0.
        switch (tabForPosition(index)) {
            case TAB_SPHERE:
                return R.drawable.ic_tab_premium;
            default:
                return 0;
        }
    }

    //
    // Public accessors
    //

    public SettingsSphereFragment getSphereFragment() {
        // The page at position 1 is looked up by a tag that starts with "android:switcher:"
        // followed by a fixed number and the position.
        String tag = "android:switcher:2131363589:" + Integer.toString(1);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        // When nothing is found, a new fragment is returned that is not added to the fragment
        // manager, and the miss is logged.
        if (fragment == null) {
            Tab2 tab = tabForPosition(1);
            BaseFragment temp = createFragment(tab);
            Ln.d("SettingsNavigationAdapt",
                 "Couldn't find existing fragment for position=%d, tab=%s",
                 1,
                 tab.name());
            fragment = temp;
        }

        // The cast assumes that whatever sits under this tag is a SettingsSphereFragment.
        return (SettingsSphereFragment) fragment;
    }

    //
    // Helper methods
    //

    public static Tab2 tabForPosition(int position) {
        switch (position) {
            case 0:
                return Tab2.TAB_GENERAL;
            // Because default shares the sphere branch, every position other than 0, negative ones
            // included, maps to TAB_SPHERE.
            default:
            case 1:
                return Tab2.TAB_SPHERE;
        }
    }
}
