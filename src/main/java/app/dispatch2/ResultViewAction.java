package app.dispatch2;

import app.lorvitro.LorviTroItem;

import co.sylavik.shared.data.enums.ActionType;

import mvp.BasePresenter;

import tasks.Task;

/**
 * Publishes the previous task's result as a LorviTroItem. Kind 0 tags it with ActionType.NONE;
 * other kinds pass a null action type.
 */
public final class ResultViewAction implements BasePresenter.ViewAction<LorviTroView> {
    public final LorviTroPresenter presenter;

    public final int kind;

    public final Task task;

    public ResultViewAction(LorviTroPresenter presenter, Task task, int kind) {
        this.kind = kind;

        this.presenter = presenter;

        this.task = task;
    }

    @Override
    public final void run(LorviTroView lorviTroView) {
        switch (this.kind) {
            case (0): {
                Task task = this.task;
                
                LorviTroPresenter presenter = this.presenter;
                
                presenter.getClass();
                
                // A result that is not a LorviTroItem fails the cast; null passes through.
                presenter.publishResult((LorviTroItem) task.getResult(), ActionType.NONE);
                return;
            }

            default: {
                Task task = this.task;
                
                LorviTroPresenter presenter = this.presenter;
                
                presenter.getClass();
                
                presenter.publishResult((LorviTroItem) task.getResult(), null);
                return;
            }
        }
    }
}
