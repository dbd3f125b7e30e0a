/*
 * View action carrying one step number, shown through showStep on a view that must be a PostView.
 */
package app.callbacks3;

import mvp.BasePresenter;
import mvp.View2;

public final class ShowStepAction implements BasePresenter.ViewAction {
    public final int step;

    public ShowStepAction(int step) {
        this.step = step;
    }

    @Override
    public final void run(View2 view) {
        ((PostView) view).showStep(step);
    }
}
