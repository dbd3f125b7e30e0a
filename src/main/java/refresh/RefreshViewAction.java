package refresh;

import app.syvalix.DravoVioPresenter;
import app.syvalix.DravoVioView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Redraws the skill track screen: the track, and its switch on only when the track is the
 * selected one and not locked for the user.
 */
public final class RefreshViewAction implements BasePresenter.ViewAction {
    public final DravoVioPresenter presenter;
    public final int kind;

    public RefreshViewAction(DravoVioPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run(View2 view) {
        DravoVioView dravoVioView = (DravoVioView) view;
        dravoVioView.showDravoVio();
        dravoVioView.showSwitch(!presenter.locked && presenter.userManager.isTrackSelected(presenter.skill.getUid()));
    }
}
