package co.sylavik.app.ui.screen.reorderhabit;

import android.os.Bundle;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import co.sylavik.app.ui.screen.BaseActivity;

/**
 * Hosts ReorderHabitFragment for one ritual. The intent's extras become the fragment's arguments,
 * so the fragment finds the long "ritualId" there. The caller ignores the result.
 */
public class ReorderHabitActivity extends BaseActivity implements ComponentProvider<ScreenInjector> {
    public ScreenInjector activityComponent;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectReorderHabitActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "ReorderHabitActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            ReorderHabitFragment fragment = new ReorderHabitFragment();
            fragment.setArguments(getIntent().getExtras());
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
}
