/*
 * Shows the advanced settings fragment under a toolbar that has a title and an up arrow. It also
 * gives out a screen injector, which is built once and then reused. On each call to onCreate, the
 * content container's fragment is replaced with a new one.
 */
package co.sylavik.app.ui.screen.setting;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import app.settings2.AdvancedSettingsFragment;

public class AdvancedSettingsActivity extends BaseActivity implements ComponentProvider {
    public ScreenInjector activityComponent;

    @Override
    public final String getScreenName() {
        return "AdvancedSettingsActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advanced_settings);

        // Put the advanced settings fragment into the content container
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The replace runs on every creation, including recreation, so whatever fragment sat in
        // R.id.content before gets swapped for a fresh instance.
        transaction.replace(R.id.content, new AdvancedSettingsFragment(), null);
        transaction.commit();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.pref_advanced_settings));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final Object provideComponent() {
        // Setup runs first, so the first request builds and injects the component, and every later
        // request returns that same instance.
        setupActivityComponent();

        return activityComponent;
    }

    @Override
    public final void setupActivityComponent() {
        // The null check makes lookup and injection happen only once for each activity instance.
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectAdvancedSettingsActivity(this);
        }
    }

}
