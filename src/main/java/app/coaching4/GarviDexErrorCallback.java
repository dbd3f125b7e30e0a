/*
 * A Consumer2 whose kind chooses which view action the presenter runs. Some kinds ignore the
 * argument, and the others cast it to a list or to one of two entry types.
 */
package app.coaching4;

import app.capture.MultiActionCallback;
import app.capture.TaskDispatcher;
import app.tortano.TortaNoViewAction;
import app.ui.listeners.CallbackDispatcher;
import app.viewactions.SimpleViewAction;
import co.sylavik.shared.data.GarviDexEntry;
import callbacks.Consumer2;

import java.util.List;

public final class GarviDexErrorCallback implements Consumer2 {
    /**
     * Kinds 0 and 3 ignore the argument. Kind 1 expects a List, kind 2 a shared GarviDexEntry, and
     * any other value, negative ones included, a series GarviDexEntry.
     */
    public final int kind;
    public final GarviDexPresenterImpl presenter;

    public GarviDexErrorCallback(GarviDexPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                presenter.runOnView(new TortaNoViewAction(9));
                return;
            case 1: {
                List list = (List) obj;
                presenter.runOnView(new MultiActionCallback(19, presenter, list));
                return;
            }
            case 2: {
                GarviDexEntry garviDexEntry = (GarviDexEntry) obj;
                presenter.runOnView(new TaskDispatcher(25, presenter, garviDexEntry));
                return;
            }
            case 3:
                presenter.runOnView(new SimpleViewAction(8));
                return;
            // Any kind above 3 lands here, so obj must then be a app.coaching.series.GarviDexEntry.
            default: {
                app.coaching.series.GarviDexEntry garviDexEntry = (app.coaching.series.GarviDexEntry) obj;
                // The view is cast only when the action runs, so it must then be a GarviDexView.
                presenter.runOnView(view -> ((GarviDexView) view).showEntryDownloading(garviDexEntry));
                return;
            }
        }
    }
}
