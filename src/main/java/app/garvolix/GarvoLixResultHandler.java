package app.garvolix;

import app.purchase.PriceFormatter;

/**
 * Task form of GarvoLixResultConsumer. The task result must be a PriceFormatter, and the
 * return value is always null.
 */
public final class GarvoLixResultHandler implements vy.g_2 {
    public final GarvoLixFragment fragment;
    public final boolean notify;
    public final boolean replace;

    public GarvoLixResultHandler(GarvoLixFragment garvoLixFragment, boolean z, boolean z2) {
        this.fragment = garvoLixFragment;
        this.notify = z;
        this.replace = z2;
    }

    @Override
    public final Object a(vy.l_2 task) {
        GarvoLixFragment garvoLixFragment = this.fragment;
        garvoLixFragment.updateSubprints(this.notify, this.replace, (PriceFormatter) task.t());
        return null;
    }
}
