package co.sylavik.app.ui.screen.circles.value;

import android.os.Bundle;

import app.circles.create.CircleCreateValueFragment;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.ui.screen.BaseActivity;

/**
 * Hosts CircleCreateValueFragment, which gets its presenter from this activity's component.
 */
public class CircleCreateValueActivity extends BaseActivity implements ComponentProvider<ScreenInjector> {
    public ScreenInjector activityComponent;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectCircleCreateValueActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "CircleCreateValueActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            CircleCreateValueFragment fragment = new CircleCreateValueFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }
}
