/*
 * Continuation that schedules a view action on the presenter through withView and returns null to
 * the next continuation. Kind 0 wraps the finished task in an ActionDispatcher built with 5; every
 * other kind posts a MultiTaskHandler built with 5, which does not receive the task.
 */
package app.dispatch2;

import app.tortano.ActionDispatcher;

import app.tabs4.MultiTaskHandler;

import mvp.BasePresenter;

import tasks.Continuation;
import tasks.Task;

public final class PresenterTask implements Continuation {
    public final LorviTroPresenter presenter;

    public final int kind;

    public PresenterTask(LorviTroPresenter presenter, int kind) {
        this.kind = kind;

        this.presenter = presenter;
    }

    @Override
    public final Object then(final Task task2) {
        switch (this.kind) {
            case (0):
            {
                BasePresenter presenter = this.presenter;
                
                presenter.getClass();
                presenter.withView(new ActionDispatcher(5, task2));
                return null;
            }
            default:
            {
                BasePresenter presenter = this.presenter;
                
                presenter.getClass();
                presenter.withView(new MultiTaskHandler(5));
                return null;
            }
        }
    }
}
