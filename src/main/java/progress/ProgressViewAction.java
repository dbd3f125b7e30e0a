package progress;

import app.syvalix.DravoVioView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Starts the skill track start screen's closing transition (texts and button fade out, the
 * background brightens) while the track is set up.
 */
public final class ProgressViewAction implements BasePresenter.ViewAction {
    public final int kind;

    public ProgressViewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run(View2 view) {
        ((DravoVioView) view).closeScreen();
    }
}
