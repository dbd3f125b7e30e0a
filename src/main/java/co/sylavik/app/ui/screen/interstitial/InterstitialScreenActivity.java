/*
 * Shows an interstitial screen whose config is resolved in onCreate from the launch intent's
 * extras, the presenter's string store or a pending config held by the presenter's router. The
 * injected presenter is attached in onCreate and detached in onDestroy. A found config is
 * dispatched as a show action, and a missing one as a ScreenAction. The view callbacks either add
 * the interstitial fragment into the container or log, set a cancelled result and finish.
 */
package co.sylavik.app.ui.screen.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.interstitial2.InterstitialLoadingParams;
import app.interstitial2.InterstitialScreenView;
import interstitialscreen.ShowInterstitialAction;
import app.interstitial2.ShowInterstitialPresenter;
import app.config4.RemoteConfigStore;
import screenactions.ScreenAction;
import text.StringUtils;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;
import co.sylavik.shared.util.JsonConverter;

import java.util.Optional;

public class InterstitialScreenActivity extends BaseActivity implements ComponentProvider, InterstitialScreenView {

    /**
     * Serves both as the log tag and as the value returned by getScreenName.
     */
    private static final String TAG = "InterstitialScreenActivity";
    /**
     * Result code set by dismiss, so a caller that started this activity for a result sees a
     * cancellation.
     */
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;

    @SuppressWarnings("unused")
    @AppDeepLink("showInter/{interstitialName}")
    public static Intent getIntentForDeepLink(Context context) {
        return new Intent(context, InterstitialScreenActivity.class);
    }

    public ShowInterstitialPresenter presenter;
    public ScreenInjector component;

    @Override
    public final Object provideComponent() {
        return component;
    }

    @Override
    public final String getScreenName() {
        return TAG;
    }

    @Override
    public final void setupActivityComponent() {
        // The null check makes repeated calls keep the first component and inject only once.
        if (component == null) {
            component = ComponentLookup.getScreenInjector(this);
            component.injectInterstitialScreenActivity(this);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The presenter is told about back navigation only after the activity has run its own
        // handling.
        presenter.onBackPressed();
    }

    @Override
    public final void dismiss() {
        Ln.e(TAG, "Can not show Interstitial screen without bundle or a valid config");
        setResult(DEFAULT_RESULT);
        finish();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_screen);
        // Attaching comes before the early return, so the presenter is attached on recreation too.
        presenter.attach(this);
        // After recreation the fragment manager has already restored the fragment in the
        // container, and returning here keeps a second copy from being added.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        final Bundle extras = getIntent().getExtras();
        InterstitialScreenConfig config = null;
        String configJson = null;
        String interstitialName = null;
        if (extras != null) {
            if (extras.containsKey("interstitialConfig")) {
                try {
                    // A wrong type in this extra is logged and leaves config null, so the later
                    // sources are tried.
                    config = (InterstitialScreenConfig) extras.getSerializable("interstitialConfig");
                } catch (ClassCastException e) {
                    Ln.e(TAG, e, "Unable to deserialize interstitialConfig");
                    config = null;
                }
            }
            // A missing key gives null, which loadInterstitialConfig treats as "not supplied".
            configJson = extras.containsKey("interstitialConfigJson") ? extras.getString("interstitialConfigJson") : null;
            interstitialName = extras.containsKey("interstitialName") ? extras.getString("interstitialName") : null;
        }
        final Optional<InterstitialScreenConfig> interstitialConfig =
                loadInterstitialConfig(new InterstitialLoadingParams(config, configJson, interstitialName));
        if (interstitialConfig.isPresent()) {
            // The Optional itself is passed on, together with 0.
            presenter.dispatch(new ShowInterstitialAction(interstitialConfig, 0));
        } else {
            presenter.dispatch(new ScreenAction(22));
        }
    }

    // Resolution order: explicit config, config json, named config from the store, pending config json.
    private Optional<InterstitialScreenConfig> loadInterstitialConfig(InterstitialLoadingParams loadingParams) {
        if (loadingParams.config != null) {
            return Optional.of(loadingParams.config);
        }
        if (StringUtils.isNotEmpty(loadingParams.configJson)) {
            return presenter.parseConfig(loadingParams.configJson);
        }
        final String interstitialName = loadingParams.interstitialName;
        // A non-null name ends resolution here: if the store has no usable JSON, the result is
        // empty and the pending config is never consulted.
        if (interstitialName != null) {
            final String json = presenter.toaster.getString("interstitial_" + interstitialName);
            if (StringUtils.isNotEmpty(json)) {
                try {
                    // Any exception thrown while deserializing is logged and falls through to an
                    // empty result.
                    return Optional.of((InterstitialScreenConfig) presenter.jsonParser
                            .deserialize(json, InterstitialScreenConfig.class));
                } catch (Exception e) {
                    Ln.wtf("InterstitialConfigProvider", e, "Cannot deserialize interstitial_%s", interstitialName);
                }
            }
            return Optional.empty();
        }
        // Reached only when none of the three extras supplied a value.
        final String pendingConfigJson = presenter.router.getPendingConfigJson();
        if (StringUtils.isNotEmpty(pendingConfigJson)) {
            return presenter.parseConfig(pendingConfigJson);
        }
        return Optional.empty();
    }

    @Override
    public final void showInterstitial(final InterstitialScreenConfig config) {
        final InterstitialSource.Config fragmentConfig = new InterstitialSource.Config(config);
        final InterstitialLifeSumFragment fragment = InterstitialLifeSumFragment.Companion.newInstance(fragmentConfig);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment goes into R.id.container, the same container onCreate checks on recreation.
        fragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching happens after the superclass teardown, at the end of the activity's life.
        presenter.detach(this);
    }
}
