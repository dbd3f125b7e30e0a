package app.dispatch;

import android.content.Context;

import app.base.InstanceSupplier;
import app.network.BitrateMeter;

import com.google.common.collect.ImmutableList;

/**
 * Supplies a {@link PurchaseManager} for kind 0 and the shared {@link BitrateMeter} otherwise.
 */
public final class ProviderFactory implements InstanceSupplier {
    /**
     * 0 builds a new PurchaseManager on every call; any other value returns the one shared
     * BitrateMeter.
     */
    public final int kind;
    public final Context context;

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new PurchaseManager(this.context);
            default:
                Context context = this.context;
                ImmutableList<Long> defaultEstimates = BitrateMeter.DEFAULT_ESTIMATES;
                // Lazily creates the single shared instance.
                synchronized (BitrateMeter.class) {
                    // Check and assignment share the class lock, so concurrent callers still get a
                    // single instance.
                    if (BitrateMeter.instance == null) {
                        // The builder supplies only default settings; its fields go straight into
                        // the constructor.
                        BitrateMeter.Builder builder = new BitrateMeter.Builder(context);
                        BitrateMeter.instance = new BitrateMeter(
                                builder.context,
                                builder.initialEstimates,
                                builder.windowWeight,
                                builder.timeSource,
                                builder.resetOnNetworkChange);
                    }
                    return BitrateMeter.instance;
                }
        }
    }

    public ProviderFactory(Context context, int i) {
        this.kind = i;
        this.context = context;
    }
}
