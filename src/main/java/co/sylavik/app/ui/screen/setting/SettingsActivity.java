/*
 * Shows settings in a pager with a general tab, plus a sphere tab when billing reports that sphere
 * is enabled. Tab indicator and text colors follow the current page, using brand color for the
 * general tab and violet for the sphere tab. A launch extra can open the sphere tab first. The
 * sphere fragment's presenter reloads its state after a purchase result with request code 9, or
 * when the SimpleCallback run method is invoked.
 */
package co.sylavik.app.ui.screen.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import co.sylavik.app.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.views.LockableViewPager;
import co.sylavik.app.ui.views.SlidingTabLayout;

import co.sylavik.shared.billing.BillingClient;

import com.evernote.android.state.State;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import app.settings2.SettingsSphereFragment;
import app.settings2.SimpleCallback;

import toolbar.ToolbarUtils;

import androidx.core.content.ContextCompat;
import colors.ColorAlphaUtils;

public class SettingsActivity extends BaseActivity implements ComponentProvider,
                                                              ViewPager.OnPageChangeListener,
                                                              SimpleCallback {

    public enum Tab2 {
        TAB_GENERAL, TAB_SPHERE
    }

    /**
     * Evaluates to 0, the position of the general tab.
     */
    public static final int defaultTab = Tab2.TAB_GENERAL.ordinal();

    public ScreenInjector activityComponent;

    /**
     * Both billing fields are read in onCreate, so they must be non-null by the time onCreate
     * reaches them.
     */
    public AndroidPurchaseManager purchaseManager;
    public BillingClient billingManager;

    public LockableViewPager settingsPager;
    public View progressView;

    public SettingsPagerAdapter pagerAdapter;
    public SlidingTabLayout slidingTabs;

    /**
     * The Evernote state library saves and restores this field across recreation, so the chosen
     * tab survives configuration changes.
     */
    @State
    boolean isSphereTab;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_two));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.pref_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Same request code as handled in onActivityResult
        purchaseManager.successDialogIndex = 9;

        settingsPager = (LockableViewPager) findViewById(R.id.settingsPager);
        progressView = findViewById(R.id.progressView);
        ImageView headerBackgroundImage = (ImageView) findViewById(R.id.headerBackgroundImage);

        // The page count is fixed at creation from the billing state, giving one page or two.
        pagerAdapter = new SettingsPagerAdapter(this,
                                                getSupportFragmentManager(),
                                                billingManager.isSphereEnabled());

        settingsPager.setAdapter(pagerAdapter);

        slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabs.tabViewLayoutId = R.layout.tab_setting_indicator;
        slidingTabs.titleViewId = R.id.tabText;
        slidingTabs.iconViewId = R.id.tabIcon;
        // A badge view id of 0 is passed, so the tab layout is given no badge view.
        slidingTabs.badgeViewId = 0;
        slidingTabs.setUnselectedTextAndIconColorForCustomTab(
                ContextCompat.getColor(this, R.color.code_gray_2));
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setViewPager(settingsPager);
        slidingTabs.setOnPageChangeListener(this);

        // The extra is read only on first creation, so after recreation the restored field value
        // wins over the intent.
        if(savedInstanceState == null && getIntent().hasExtra("isSetupBackup")) {
            isSphereTab = getIntent().getBooleanExtra("isSetupBackup", false);
        }

        // When the adapter has only one page, there is no sphere tab, so the general tab and its
        // colors are used.
        isSphereTab = isSphereTab && pagerAdapter.hasSphereTab;
        if (isSphereTab) {
            int color = ContextCompat.getColor(this, R.color.dls_violet_dark);
            slidingTabs.setSelectedIndicatorColors(color);
            slidingTabs.setSelectedCustomTabTextAndIconColor(color);
            // On this branch the sphere page exists, so selectTab is sure to find position 1 in
            // range.
            selectTab(Tab2.TAB_SPHERE);
        } else {
            int color = ContextCompat.getColor(this, R.color.dls_brand_heavy);
            slidingTabs.setSelectedIndicatorColors(color);
            slidingTabs.setSelectedCustomTabTextAndIconColor(color);
            selectTab(Tab2.TAB_GENERAL);
        }

        View toolbarTopPadding = findViewById(R.id.toolbarContainer);
        ToolbarUtils.applyTopPadding(toolbarTopPadding, toolbarTopPadding);
    }

    @Override
    public final String getScreenName() {
        return "SettingsActivity";
    }

    //
    // ViewPager implementation
    //

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {
        // An offset of 0 means the pager has settled and onPageSelected sets the final colors. Otherwise the
        // indicator blends from brand to violet, so an offset of 0.5 gives a color halfway between
        // the two.
        if (positionOffset != 0) {
            int toColor;
            // The position is not used, so the blend always runs from brand to violet; with two
            // pages a scroll reports position 0 and an offset that grows from 0 to 1 toward the
            // sphere page.
            int fromColor = ContextCompat.getColor(this, R.color.dls_brand_heavy);
            toColor = ContextCompat.getColor(this, R.color.dls_violet_dark);
            int blendColor = ColorAlphaUtils.blend(positionOffset, fromColor, toColor);
            slidingTabs.setSelectedIndicatorColors(blendColor);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 counts as the sphere tab only when the adapter actually has two pages.
        isSphereTab = pagerAdapter.hasSphereTab && position == 1;

        int colorId = isSphereTab ? R.color.dls_violet_dark : R.color.dls_brand_heavy;
        // Only the tab text and icon color is set here, and the indicator keeps the color last
        // applied.
        slidingTabs.setSelectedCustomTabTextAndIconColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void onPageScrollStateChanged(int v) {
    }

    public final void selectTab(Tab2 tab) {
        // The general tab maps to position 0 and the sphere tab to position 1.
        int tabPosition = (tab == Tab2.TAB_GENERAL) ? 0 : 1;

        // Returns early when the sphere tab is requested but the adapter has only one page.
        if (tabPosition < 0 || tabPosition >= pagerAdapter.getCount()) {
            return;
        }

        if (tabPosition != settingsPager.getCurrentItem()) {
            // Passing false jumps to the page without a smooth-scroll animation, and the check
            // above skips the call when the page is already current.
            settingsPager.setCurrentItem(tabPosition, false);
        }
    }

    //
    // Sphere Tab
    //

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Code 9 matches the successDialogIndex set in onCreate, and only a successful result
        // triggers the reload.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            SettingsSphereFragment sphereFragment = pagerAdapter.getSphereFragment();
            // getSphereFragment looks up the pager's page by tag and falls back to a new instance
            // when none is found.
            pagerAdapter.getSphereFragment().getPresenter().reloadState();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void run() { // implementation of the interface SimpleCallback
        // Runs the same presenter reload as a successful purchase result.
        pagerAdapter.getSphereFragment().getPresenter().reloadState();
    }

    @Override
    public final Object provideComponent() {
        setupActivityComponent();

        return activityComponent;
    }

    @Override
    public final void setupActivityComponent() {
        // The null check means injection happens once, whichever of provideComponent or
        // setupActivityComponent is called first.
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectSettingsActivity(this);
        }
    }
}
