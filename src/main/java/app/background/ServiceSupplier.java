package app.background;

import com.google.common.base.Supplier;

import co.sylavik.app.android.LorviTroService;

/**
 * Supplier chosen by kind over a service. Kind 1 gives half the display width of the
 * LorviTroService in pixels, the line that tells a head on the left from one on the right.
 */
public final class ServiceSupplier implements Supplier {
    public final Object target;
    public final int kind;

    public ServiceSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return ((LorviTroService) target).getResources().getDisplayMetrics().widthPixels / 2.0F;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
