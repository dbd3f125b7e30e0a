package co.sylavik.shared.data;

import android.content.Context;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.Objects;

/**
 * Supplier whose result depends on the case it was created for.
 */
public final class SwitchSupplier implements com.google.common.base.Supplier {
    /**
     * Selects the branch in get(). The value must have the type that branch casts to, or get()
     * throws ClassCastException.
     */
    public final int caseId;
    public final Object value;

    public SwitchSupplier(Object value, int caseId) {
        this.caseId = caseId;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (caseId) {
            case 0:
                return ((OnboardingStepWebView.MultiPricingButtonsConfig) value).getLayoutEnum();
            case 1:
                Context context = (Context) value;
                return new DefaultMediaSourceFactory(context, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory());
            // Every caseId other than 0 and 1 lands here: a progressive source factory over the
            // given data source factory (DefaultMediaSourceFactory's loader is private).
            default:
                return new ProgressiveMediaSource.Factory(Objects.requireNonNull((com.google.android.exoplayer2.upstream.DataSource.Factory) value));
        }
    }
}
