package co.sylavik.app.ui.screen.circles.invite;

import android.app.Activity;
import android.os.Bundle;

import app.circles.invite.CircleInviteFragment;
import app.circles.invite.ShareResultListener;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.ui.screen.BaseActivity;

/**
 * Hosts CircleInviteFragment for one circle. The callers put "EXTRA_CIRCLE_ID" and
 * "EXTRA_IS_ONBOARDING"; the fragment reads them as "CIRCLE_ID" and "IS_ONBOARDING".
 */
public class CircleInviteActivity extends BaseActivity implements ComponentProvider<ScreenInjector>, ShareResultListener {
    public static final String EXTRA_CIRCLE_ID = "EXTRA_CIRCLE_ID";
    public static final String EXTRA_IS_ONBOARDING = "EXTRA_IS_ONBOARDING";

    public ScreenInjector activityComponent;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectCircleInviteActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "CircleInviteActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("CIRCLE_ID", getIntent().getStringExtra(EXTRA_CIRCLE_ID));
            args.putBoolean("IS_ONBOARDING", getIntent().getBooleanExtra(EXTRA_IS_ONBOARDING, false));
            CircleInviteFragment fragment = new CircleInviteFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * A finished share marks the result OK; the screen stays open so that more invites can be sent
     * until the user leaves it.
     */
    @Override
    public void onShareResult(boolean resultOk, boolean keepOpen) {
        if (resultOk) {
            setResult(Activity.RESULT_OK);
        }
    }
}
