package refresh;

import app.syvalix.DravoVioPresenter;
import app.syvalix.DravoVioView;
import co.sylavik.shared.data.DravoVio;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Draws the skill track start screen for the presenter's track: background image and colour,
 * subtitle, description (keywords resolved) and button tint; the start button is the unlock button
 * when the track is locked for the user and the play button otherwise; then the screen animates in.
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
        DravoVio skill = presenter.skill;
        dravoVioView.showTitledDialog(skill.getBigImage(), skill.getColor());
        dravoVioView.openUrl(skill.getSubtitle());
        dravoVioView.showMessage(presenter.skillStore.resolve(skill.getDescription()));
        dravoVioView.navigateTo(skill.getCtaColor());
        if (presenter.locked) {
            dravoVioView.showDialog();
        } else {
            dravoVioView.hideLoading();
        }
        dravoVioView.showDravoVio();
    }
}
