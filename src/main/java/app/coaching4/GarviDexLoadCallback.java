/*
 * Shares one ValueHolder with the presenter across a load. apply stores the loaded entry in the
 * holder and returns the task that builds its item. accept with kind 0 dispatches that built item
 * together with the holder. Any other kind logs the failure and reports it to the view.
 */
package app.coaching4;

import app.callbacks2.ActionDispatcher;
import app.dispatch.LoadFailedAction;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDexEntry;
import callbacks.Consumer2;
import callbacks.ResultListener;
import tasks.ValueHolder;

public final class GarviDexLoadCallback implements Consumer2, ResultListener {
    public final int kind;
    public final GarviDexPresenterImpl presenter;
    public final ValueHolder result;

    public GarviDexLoadCallback(GarviDexPresenterImpl presenter, ValueHolder result, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                app.coaching.series.GarviDexEntry garviDexEntry = (app.coaching.series.GarviDexEntry) obj;
                presenter.runOnView(new ActionDispatcher(9, presenter, garviDexEntry, result));
                return;
            }
            default: {
                Exception e = (Exception) obj;
                // A null holder counts as not loaded. A non-null value must be a Boolean here, or
                // the cast throws.
                boolean loaded = (result.get() != null) && (Boolean) result.get();
                Ln.e("GarviDexPresenter", e, "Initial Load failed");
                presenter.runOnView(new LoadFailedAction(loaded, 0));
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        GarviDexEntry garviDexEntry = (GarviDexEntry) obj;
        // The raw entry is kept in the holder before the item is built, so later callbacks can
        // reach it.
        result.set(garviDexEntry);
        return presenter.createItemSingle(garviDexEntry, null, false);
    }
}
