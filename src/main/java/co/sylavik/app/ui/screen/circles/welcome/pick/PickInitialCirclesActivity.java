package co.sylavik.app.ui.screen.circles.welcome.pick;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.circles.pick.PickInitialCirclesFragment;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import databinding.ActivityCirclesPickInitialBinding;

/**
 * Hosts PickInitialCirclesFragment under a toolbar. The fragment writes the toolbar title and the
 * joined-circles progress into this activity's binding, and finishes it with RESULT_OK once enough
 * circles are joined.
 */
public class PickInitialCirclesActivity extends BaseActivity implements ComponentProvider<ScreenInjector> {
    public ScreenInjector activityComponent;
    public ActivityCirclesPickInitialBinding binding;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectPickInitialCirclesActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "PickInitialCirclesActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_circles_pick_initial);
        setSupportActionBar(this.binding.toolbar);
        if (getSupportActionBar() != null) {
            // The title is shown in toolbarTitleTextView instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PickInitialCirclesFragment())
                    .commit();
        }
    }
}
