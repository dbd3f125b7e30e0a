package progress;

import app.syvalix.DravoVioView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Shows the skill track screen's loading indicator while its background work runs.
 */
public final class ProgressViewAction implements BasePresenter.ViewAction {
    public final int kind;

    public ProgressViewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run(View2 view) {
        ((DravoVioView) view).showLoading();
    }
}
