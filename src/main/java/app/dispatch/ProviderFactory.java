package app.dispatch;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * ExoPlayer.Builder's context suppliers: a {@link DefaultRenderersFactory} for kind 0 and the shared
 * {@link DefaultBandwidthMeter} otherwise.
 */
public final class ProviderFactory implements dagger.internal.Factory {
    /**
     * 0 builds a new DefaultRenderersFactory on every call; any other value returns the one shared
     * DefaultBandwidthMeter.
     */
    public final int kind;
    public final Context context;

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new DefaultRenderersFactory(this.context);
            default:
                // The one shared meter, created on first use.
                return DefaultBandwidthMeter.getSingletonInstance(this.context);
        }
    }

    public ProviderFactory(Context context, int i) {
        this.kind = i;
        this.context = context;
    }
}
