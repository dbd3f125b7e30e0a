package app.garvolix;

import tasks.Continuation;

import tasks.Task;

import app.purchase.PriceFormatter;

/**
 * Task form of GarvoLixResultConsumer. The task result must be a PriceFormatter, and the
 * return value is always null.
 */
public final class GarvoLixResultHandler implements Continuation {
    public final GarvoLixFragment fragment;
    public final boolean notify;
    public final boolean replace;

    public GarvoLixResultHandler(GarvoLixFragment garvoLixFragment, boolean z, boolean z2) {
        this.fragment = garvoLixFragment;
        this.notify = z;
        this.replace = z2;
    }

    @Override
    public final Object then(Task task) {
        GarvoLixFragment garvoLixFragment = this.fragment;
        garvoLixFragment.updateSubprints(this.notify, this.replace, (PriceFormatter) task.getResult());
        return null;
    }
}
