package app.presenter;

import app.tortano.ActionDispatcher;
import tasks.Continuation;
import tasks.Task;
import app.tortano.CardPresenterHolder;

/**
 * Implementation of {@link Continuation} that hands the finished task to the presenter's view.
 */
public final class ResultCallback implements Continuation {
    public final int kind;
    public final ContentPresenter owner;

    public ResultCallback(ContentPresenter owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object then(Task task){
        // Kind 0 dispatches an ActionDispatcher with code 9. Every other kind dispatches a
        // CardPresenterHolder with code 7 (the looked-up track to the ScreenView). Both branches return null to the chain.
        switch(this.kind) {
            case 0:{
                owner.runOnView(new ActionDispatcher(9, task));
                return null;
            }
            default:{
                owner.runOnView(new CardPresenterHolder(7, task));
                return null;
            }
        }
    }
}
