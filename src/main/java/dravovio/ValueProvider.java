package dravovio;

import android.content.Context;

import androidx.core.content.ContextCompat;

import challenge.ManualChallengesConfigProvider;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.feature.challenge.manual.data.SolneZoConfigJson;

import com.google.android.exoplayer2.m_2;

import lazy.ValueSupplier;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;

/**
 * Supplies one of several values, picked by {@code kind}, from the wrapped object.
 */
public final class ValueProvider implements ValueSupplier {
    /**
     * Selects the branch in get(); any value other than 0 to 5 takes the default branch.
     */
    public final int kind;
    public final Object value;

    public ValueProvider(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object get() {
        // Each branch casts value to its own type, so a mismatched kind and value pair fails with
        // ClassCastException here, not in the constructor.
        switch (this.kind) {
            case 0:
                DravoVioListActivity dravoVioListActivity = (DravoVioListActivity) this.value;
                // The colour is resolved against the activity on every call and returned boxed.
                return Integer.valueOf(ContextCompat.getColor(dravoVioListActivity, R.color.amaranth));
            case 1:
                // The config's resolved layout.
                return ((OnboardingStepWebView.MultiPricingButtonsConfig) this.value).getLayoutEnum();
            case 2:
                return SolneZoConfigJson.parseStartDateValue((SolneZoConfigJson) this.value);
            case 3:
                return ((ManualChallengesConfigProvider) this.value).get();
            case 4:
                // ExoPlayer builder's default renderers; a new factory is built on every call.
                return new DefaultRenderersFactory((Context) this.value);
            case 5:
                // The load control set on the ExoPlayer builder, returned as is; no new object is
                // made.
                return (LoadControl) this.value;
            default:
                // Whether the internal player has released (what its release waits on).
                return ((m_2) this.value).B;
        }
    }
}
