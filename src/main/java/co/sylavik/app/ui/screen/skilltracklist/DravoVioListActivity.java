/*
 * Shows the journey list. onCreate sets up a toolbar whose title, close icon and status bar all
 * take the color from one supplier, then adds the list fragment on first creation. A premium
 * action from a child sets a saved flag, and finish then returns RESULT_OK with a premium extra.
 */
package co.sylavik.app.ui.screen.skilltracklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.views.ViewUtils;

import com.evernote.android.state.State;

import java.util.Objects;

import lazy.LazySupplier;
import lazy.LazySuppliers;

import dravovio.DravoVioListFragment;
import dravovio.ValueProvider;

public class DravoVioListActivity extends BaseActivity implements ComponentProvider, PrimaryActionListener {

    public static final int NONE = 0;
    @State
    boolean isPremium;
    public ScreenInjector component;
    /**
     * One supplier feeds every tint, so the close icon, title, status bar and report-bug icon
     * share the same color.
     */
    public final LazySupplier<Integer> toolbarColor = LazySuppliers.create(new ValueProvider(this, NONE));
    /**
     * Null until finish needs it; finish creates one if nothing set it earlier.
     */
    public Intent resultIntent;

    @AppDeepLink("journeyList")
    public static Intent getIntent(Context context) {
        return new Intent(context, DravoVioListActivity.class);
    }

    @Override
    public void onPrimaryAction() {
        isPremium = true;
    }

    @Override
    public void finish() {
        // Without the premium flag no result is set here, so whatever result was set before
        // stands, by default RESULT_CANCELED.
        if (isPremium) {
            if (resultIntent == null) {
                resultIntent = new Intent();
            }
            resultIntent.putExtra("premium", true);
            setResult(Activity.RESULT_OK, resultIntent);
        }
        super.finish();
    }

    @Override
    public String getScreenName() {
        return "DravoVioListActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dravovio_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Safe to dereference because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.activity_title_dravovio_list));

        Drawable navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_cross);
        // Fails with a NullPointerException right here if the cross icon cannot be loaded, rather
        // than inside the tint call.
        Objects.requireNonNull(navigationIcon);
        // mutate gives this drawable its own state, so tinting it does not recolor other users of
        // the same icon resource.
        Drawable tintedIcon = navigationIcon.mutate();
        DrawableCompat.setTint(tintedIcon, toolbarColor.get());

        toolbar.setNavigationIcon(tintedIcon);
        toolbar.setTitleTextColor(toolbarColor.get());
        getWindow().setStatusBarColor(toolbarColor.get());

        // Added only on first creation; after recreation the fragment manager restores the
        // fragment, so adding again would stack a second list.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.container, new SkillTrackListFragment());
            ft.commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feedback, menu);
        // The report-bug icon gets the same color so the menu matches the toolbar title and close
        // icon.
        Drawable navigationIcon = ViewUtils.tintDrawable(menu.findItem(R.id.action_report_bug).getIcon(), toolbarColor.get());
        menu.findItem(R.id.action_report_bug).setIcon(navigationIcon);
        return true;
    }

    @Override
    public Object provideComponent() {
        setupActivityComponent();
        return component;
    }

    @Override
    public void setupActivityComponent() {
        // Injection runs once; later provideComponent calls return the same component.
        if (component == null) {
            component = ComponentLookup.getScreenInjector(this);
            component.injectDravoVioListActivity(this);
        }
    }
}
