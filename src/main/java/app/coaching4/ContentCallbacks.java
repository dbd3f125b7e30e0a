/*
 * Supplies two callbacks for GarviDexPresenterImpl. accept handles a failure by posting a view
 * action, and kind picks which one. then merges a freshly loaded entry into the presenter's series
 * list.
 */
package app.coaching4;

import java.util.stream.Collectors;

import app.tortano.TortaNoViewAction;
import app.tortano.FeedDispatcher;

import app.coaching.series.GarviDexEntry;

import app.repository.SwitchFunction;

import mvp.BasePresenter;

import callbacks.Consumer2;
import callbacks.ResultListener;

public final class ContentCallbacks implements Consumer2, ResultListener {
    public final int kind;
    public final GarviDexPresenterImpl owner;

    public ContentCallbacks(GarviDexPresenterImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object error) {
        int kind = this.kind;
        BasePresenter presenter = this.owner;
        switch (kind) {
            case 0:
                {
                    Exception exception = (Exception) error;
                    presenter.getClass();
                    presenter.runOnView(new TortaNoViewAction(11));
                    return;
                }
            default:
                {
                    Exception exception = (Exception) error;
                    presenter.getClass();
                    presenter.runOnView(new FeedDispatcher(5));
                    return;
                }
        }
    }


    @Override
    public final Object then(Object result) {
        GarviDexEntry content = (GarviDexEntry) result;
        GarviDexPresenterImpl presenter = this.owner;
        // Each current entry is mapped through SwitchFunction together with the loaded content,
        // and the collected results become a new list assigned to seriesEntries; the old list
        // object is not edited in place.
        presenter.seriesEntries = (java.util.List<GarviDexEntry>) presenter.seriesEntries.stream().map(new SwitchFunction(content, 2)).collect(Collectors.toList());
        // Returning the content lets a following continuation keep working with the same entry.
        return content;
    }
}
