package co.sylavik.app.ui.screen.ritualcalendar;

import android.os.Bundle;

import co.sylavik.app.R;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.ritual.stats.RitualCalendarFragment;
import co.sylavik.app.ui.screen.BaseActivity;

/**
 * Hosts RitualCalendarFragment. The intent's extras become the fragment's arguments, so the
 * fragment finds the long "ritualId" there.
 */
public class RitualCalendarActivity extends BaseActivity implements ComponentProvider<ScreenInjector> {
    public static final int DEFAULT_VALUE = 0;

    public ScreenInjector activityComponent;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectRitualCalendarActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "RitualCalendarActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ritual stat layout: the fragment titles its toolbar with the ritual and month.
        setContentView(R.layout.activity_ritual_stat);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            RitualCalendarFragment fragment = new RitualCalendarFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
