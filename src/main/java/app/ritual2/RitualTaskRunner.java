/*
 * Continuation that hands the finished task to a view action on the presenter: DispatchCallback
 * kind 26 for kind 0, FeedViewAction kind 3 for any other kind.
 */
package app.ritual2;

import app.callbacks3.DispatchCallback;
import app.tortano.FeedViewAction;

import tasks.Continuation;
import tasks.Task;

public final class RitualTaskRunner implements Continuation {
    public final int kind;

    public final RitualSyncHandler presenter;


    public RitualTaskRunner(final RitualSyncHandler alneVel, int i){
        super();

        this.kind = i;

        this.presenter = alneVel;
    }

    @Override
    public final Object then(final Task task){
        final int k = this.kind;
        final RitualSyncHandler alneVel = presenter;

        // Both branches return null, so a task chained after this step gets no result from it.
        switch(k){
            case 0:
                presenter.runOnView(new DispatchCallback(26, alneVel, task));
                return null;

            default:
                final FeedViewAction viewAction = new FeedViewAction(3, task);
                presenter.runOnView(viewAction);
                return null;
        }
    }
}
