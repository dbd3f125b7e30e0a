package co.sylavik.app.ui.screen.createritual;

import android.app.Activity;
import android.os.Bundle;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.ui.screen.BaseActivity;

/**
 * Hosts CreateRitualFragment. The caller (MainActivity, request 9) refreshes its routines on
 * RESULT_OK, which the fragment sets once the new ritual is saved; leaving without saving answers
 * RESULT_CANCELED.
 */
public class CreateRitualActivity extends BaseActivity implements ComponentProvider<ScreenInjector> {
    public ScreenInjector activityComponent;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectCreateRitualActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "CreateRitualActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            setResult(Activity.RESULT_CANCELED);
            CreateRitualFragment fragment = new CreateRitualFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }
}
