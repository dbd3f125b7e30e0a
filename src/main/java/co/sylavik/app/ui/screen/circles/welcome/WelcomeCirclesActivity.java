package co.sylavik.app.ui.screen.circles.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.circles.welcome.pick.PickInitialCirclesActivity;

/**
 * Welcomes the user to circles and leads on to picking the first circles. It finishes with
 * RESULT_OK once the pick screen does, so MainActivity (request 34) selects the circles tab.
 */
public class WelcomeCirclesActivity extends BaseActivity implements ComponentProvider<ScreenInjector> {
    private static final int REQUEST_PICK_INITIAL_CIRCLES = 1;

    public ScreenInjector activityComponent;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectWelcomeCirclesActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "WelcomeCirclesActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_welcome_circles);
        // Started once; after recreation the pick screen's result still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, PickInitialCirclesActivity.class), REQUEST_PICK_INITIAL_CIRCLES);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_INITIAL_CIRCLES) {
            setResult(resultCode == Activity.RESULT_OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            finish();
        }
    }
}
