package uimodel;

import app.habit.create.CreateHabitView;

import mvp.BasePresenter;
import mvp.View2;

/**
 * View action with no captured state; kind selects what it does to the view.
 */
public final class UiModelMapper implements BasePresenter.ViewAction {
    public final int kind;

    public UiModelMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        switch (this.kind) {
            case 13:
                // The habit on the presenter has changed, so the create-habit screen renders it
                // again, as after a reminder merge.
                ((CreateHabitView) view).finish();
                return;
            default:
                throw new IllegalArgumentException("Unknown view action kind: " + this.kind);
        }
    }
}
