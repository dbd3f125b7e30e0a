/*
 * Posts one of three view actions to a GarviDexPresenterImpl's view when called: one for kind 0,
 * one for kind 1 and one for any other value, returning null in each case.
 */
package app.coaching4;

import app.tortano.TortaNoViewAction;

import feed.member.FeedActionHandler;

import app.coaching7.CoachingActionDispatcher;

import mvp.BasePresenter;

import java.util.concurrent.Callable;

public final class StartupCallable implements Callable {
    public final int kind;
    public final GarviDexPresenterImpl owner;

    public StartupCallable(GarviDexPresenterImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        BasePresenter presenter = this.owner;
        switch (kind) {
            case 0:
                {
                    // getClass throws NullPointerException for a null owner, so a missing
                    // presenter makes the call fail rather than post nothing.
                    presenter.getClass();
                    presenter.runOnView(new TortaNoViewAction(10));
                    return null;
                }
            case 1:
                {
                    presenter.getClass();
                    presenter.runOnView(new FeedActionHandler(6));
                    return null;
                }
            default:
                {
                    presenter.getClass();
                    presenter.runOnView(new CoachingActionDispatcher(7));
                    return null;
                }
        }
    }
}
