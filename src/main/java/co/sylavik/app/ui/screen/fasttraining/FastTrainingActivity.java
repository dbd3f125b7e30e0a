/*
 * Hosts the training category grid screen, whether opened from inside the app or through the "mmf"
 * deep link. onCreate may first send deep-link users who have neither finished nor skipped
 * onboarding to OnBoardingActivity and close. Otherwise it styles the toolbar and status bar and,
 * on first creation only, adds a FastTrainingFragment. onResume gives that fragment its adapter,
 * and onFragmentReady starts the lazily built onboarding flow. A premium flag set from a child
 * result with request code 1 is reported back through finish(), which sets RESULT_OK on every
 * call.
 */
package co.sylavik.app.ui.screen.fasttraining;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import app.di3.ScreenInjector;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;

import app.ui.util.ActivityUtils;

import app.storage2.BooleanProperty;

import onboarding3.OnboardingFlow;

import dagger.Lazy;

public class FastTrainingActivity extends BaseActivity implements ComponentProvider, BaseFragment.FragmentCallback {
    public ScreenInjector activityComponent;
    /**
     * Set only by onActivityResult; finish() reads it to decide whether to add the premium extra.
     */
    public boolean premium;
    public BooleanProperty onboardingDone;
    public BooleanProperty onboardingSkipped;
    /**
     * Lazy, so the onboarding flow object is built only when onFragmentReady first calls get().
     */
    public Lazy<OnboardingFlow> onboardingFlow;
    public FastTrainingFragment fastTrainingFragment;

    @AppDeepLink("mmf")
    public static Intent getDeeplinkIntent(Context context) {
        return new Intent(context, FastTrainingActivity.class);
    }

    @Override
    public final void onFragmentReady(Fragment fragment) {
        this.onboardingFlow.get().onCreate(this);
    }

    @Override
    public final void finish() {
        Intent intent = new Intent();
        if (this.premium) {
            intent.putExtra("premium", true);
        }
        // -1 is RESULT_OK. The result is set on every finish, including the onboarding redirect in
        // onCreate, and the premium extra is present only when a child screen reported it.
        setResult(-1, intent);
        super.finish();
    }

    @Override
    public final void setupActivityComponent() {
        // The null check makes setup idempotent, so provideComponent can call it any number of
        // times and injection happens once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectFastTrainingActivity(this);
        }
    }

    @Override
    public final Object provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public final String getScreenName() {
        return "FastTrainingActivity";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the value onCreate passes to FastTrainingFragment.newInstance.
        // TrainingCategoryClickListener uses that code when it starts SelectTrainingActivity from
        // this activity.
        if (requestCode == 1 && resultCode == -1 && data != null && data.hasExtra("premium")) {
            this.premium = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Deep-link launches skip the window transition. The onboarding check below needs the
        // injected properties to be set by this point.
        if (ActivityUtils.isLaunchedFromDeepLink(this)) {
            overridePendingTransition(0, 0);
            // Users who have not been through onboarding are sent there first
            if (!this.onboardingDone.getValue() && !this.onboardingSkipped.getValue()) {
                // The launching intent is handed to OnBoardingActivity, and the early return skips
                // all layout setup for this closing activity.
                startActivity(OnBoardingActivity.createIntent(this, getIntent()));
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_fast_training);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A layout with a toolbar gets a title, a close icon and an amaranth status bar; a layout
        // without one gets only a white status bar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getString(R.string.mmf_title));
            toolbar.setNavigationIcon(R.drawable.ic_close_mmf);
            int color = getResources().getColor(R.color.amaranth);
            getWindow().setStatusBarColor(color);
        } else {
            int color2 = getResources().getColor(R.color.white);
            getWindow().setStatusBarColor(color2);
        }
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // put a second copy in the container. In that case fastTrainingFragment stays null.
        if (savedInstanceState == null) {
            // Request code 1, not a tab, not under the status bar. The fragment therefore wires up
            // the activity's header bar and leaves attaching the adapter to onResume.
            this.fastTrainingFragment = FastTrainingFragment.newInstance(1, false, false);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.container, this.fastTrainingFragment);
            transaction.commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // In non-tab mode the fragment does not attach its adapter itself. This does it on every
        // resume, and attachAdapter ignores the call once an adapter is set.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        FastTrainingFragment currentFragment;
        if (fragment instanceof FastTrainingFragment) {
            currentFragment = (FastTrainingFragment) fragment;
        } else {
            currentFragment = null;
        }
        if (currentFragment != null) {
            currentFragment.attachAdapter();
        }
    }
}
