/*
 * Hosts a statistics screen for one ritual and period. On a fresh start it reads the ritual id and
 * period from the launching intent, styles the toolbar and window, and adds a GalnoLiaFragment
 * that carries the same two values as arguments. Both values live in @State fields, so after
 * recreation they come from saved state rather than the intent, and the fragment is not added a
 * second time. The screen's dependency component is built lazily on the first provideComponent or
 * setupActivityComponent call and is then reused.
 */
package co.sylavik.app.ui.screen.galnolia;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.enums.PurchaseType;

import app.ui.util.ColorUtils;

import com.evernote.android.state.State;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;

import app.galnolia.GalnoLiaFragment;

public class GalnoLiaActivity extends BaseActivity implements ComponentProvider {

    public static final String TAG = "GalnoLiaActivity";

    /**
     * Intent extra keys: callers put a long id under the first and a PurchaseType under the
     * second.
     */
    public static final String EXTRA_RITUAL_ID = "ritualId";
    public static final String EXTRA_PERIOD    = "period";

    public static final int RESULT_NONE = 0;

    /**
     * Read from the intent only when savedInstanceState is null; getLong yields 0 if the key is
     * absent.
     */
    @State
    long ritualId;

    /**
     * Null if the intent has no period extra, and the cast throws if the extra is some other
     * Serializable type.
     */
    @State
    PurchaseType period;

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
        if (savedInstanceState == null) {
            final Bundle extras = getIntent().getExtras();
            // Without extras the method returns before the toolbar, colors and fragment are set
            // up, so only the inflated layout remains.
            if (extras == null) {
                Ln.e(TAG, "Can not show GalnoLiaActivity without bundle");
                setResult(RESULT_NONE);
                return;
            }
            ritualId = extras.getLong(EXTRA_RITUAL_ID);
            period = (PurchaseType) extras.getSerializable(EXTRA_PERIOD);
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        int backgroundColor = androidx.core.content.ContextCompat.getColor(this, R.color.geyser);
        // Status bar takes a shade of the background color
        getWindow().setStatusBarColor(ColorUtils.darken(0.9F, backgroundColor));
        getWindow().getDecorView().setBackgroundColor(backgroundColor);

        // The fragment manager restores its own fragments on recreation, so adding only on a fresh
        // start avoids a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            Bundle args = new Bundle();
            // These literal keys equal the values of EXTRA_RITUAL_ID and EXTRA_PERIOD.
            args.putLong("ritualId", ritualId);
            args.putSerializable("period", period);
            final Fragment fragment = new GalnoLiaFragment();
            fragment.setArguments(args);
            transaction.add(R.id.container, fragment, null);
            transaction.commit();
        }
    }

    @NonNull
    @Override
    public final Object provideComponent() {
        setupActivityComponent();
        return activityComponent;
    }

    @Override
    public final void setupActivityComponent() {
        // This guard makes lookup and injection happen once per activity instance, however often
        // provideComponent is called.
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this);
            activityComponent.injectGalnoLiaActivity(this);
        }
    }
}
