package actions;

import app.tortano.TortaNoView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Ends the loading state of a screen once its load has finished, whatever its outcome.
 * Type 28: the circle feed (TortaNoView) hides its progress.
 */
public final class LoadingStateAction implements BasePresenter.ViewAction {
    public final int type;

    public LoadingStateAction(int type) {
        this.type = type;
    }

    @Override
    public void run(View2 view) {
        // The feed's progress bar is hidden by showLoadingIndicator (hideProgress shows the join
        // error and closes the feed).
        ((TortaNoView) view).showLoadingIndicator();
    }
}
