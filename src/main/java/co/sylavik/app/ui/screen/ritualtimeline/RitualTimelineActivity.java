/*
 * Shows the ritual timeline on a screen topped by a toolbar. onCreate sets the title, a cross
 * navigation icon and jade window colors, then adds a TimelineFragment into the container on a
 * fresh start. The dependency component is looked up lazily and injected once, through
 * provideComponent calling setupActivityComponent.
 */
package co.sylavik.app.ui.screen.ritualtimeline;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;

import app.ui.util.ColorUtils;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import timelinescreen.TimelineFragment;

public class RitualTimelineActivity extends BaseActivity implements ComponentProvider{

    public static final String TAG = "RitualTimelineActivity";

    @Nullable
    public ScreenInjector activityComponent;

    @Override
    public final String getScreenName() {
        return TAG;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ritual_stat);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on the toolbar installed as the action bar on the line above.
        getSupportActionBar().setTitle(getString(R.string.activity_title_timeline));
        toolbar.setNavigationIcon(R.drawable.ic_cross);
        int backgroundColor = androidx.core.content.ContextCompat.getColor(this, R.color.jade);
        // Status bar takes a shade of the background color
        getWindow().setStatusBarColor(ColorUtils.darken(0.9F, backgroundColor));
        getWindow().getDecorView().setBackgroundColor(backgroundColor);

        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start keeps a single copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.container, new TimelineFragment());
            transaction.commit();
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public final Object provideComponent() {
        setupActivityComponent();
        return activityComponent;
    }

    @Override
    public final void setupActivityComponent() {
        // Lookup and injection run once; later provideComponent calls return the cached component.
        if(activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectRitualTimelineActivity(this);
        }
    }


}
