/*
 * Hosts DebugSettingsFragment under a toolbar with an up button and serves as the dependency
 * component provider for its fragments. provideComponent builds the screen injector at most once
 * and injects this activity before returning it, so every fragment receives the same instance.
 */
package app.settings2;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseActivity;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

public final class QaSettingsActivity extends BaseActivity implements ComponentProvider {

    //region Fields
    public ScreenInjector activityComponent;
    //endregion

    //region Public methods
    @Override
    public String getScreenName() {
        return "QaSettingsActivity";
    }
    //endregion

    //region Activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_staging_settings);

        // replace puts a new fragment into R.id.content on every onCreate.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new DebugSettingsFragment())
                .commit();

        // Set toolbar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar must run first, or getSupportActionBar returns null here.
        getSupportActionBar().setTitle(getString(R.string.pref_qa_settings));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    //endregion

    //region Component BaseActivity
    @Override
    public Object provideComponent() {
        setupActivityComponent();
        return activityComponent;
    }

    @Override
    public void setupActivityComponent() {
        // The null guard means injection happens only on the first call; later calls return the
        // cached injector.
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectQaSettingsActivity(this);
        }
    }
    //endregion
}
