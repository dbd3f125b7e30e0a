/*
 * Acts as both view action and consumer for the presenter. As a view action, kind 0 refreshes the
 * target ritual and reports its id, and any other kind shows progress with the maximum skips. As
 * start()'s success consumer, it forwards the Optional ritual to an interstitial view action.
 */
package app.presenter.feature;

import java.util.Optional;

import co.sylavik.shared.data.Ritual;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Consumer implementation from {@link SkillLevelGoalPresenter}.
 * Discriminated by field {@code kind}.
 */
public final class SkillLevelResultHandler implements BasePresenter.ViewAction, callbacks.Consumer2 {

    public final int kind;
    public final SkillLevelGoalPresenter presenter;

    public SkillLevelResultHandler(SkillLevelGoalPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run(View2 target) {
        switch (kind) {
            case 0: {
                SkillLevelScreen screen = (SkillLevelScreen) target;
                presenter.checkTargetRitual();
                // Needs a target ritual after checkTargetRitual, since get() on an empty Optional
                // throws NoSuchElementException.
                screen.onIdReceived(((Ritual) ((SkillLevelPresenterData) presenter.data()).targetRitual.get()).getId());
                return;
            }
            default:
                ((SkillLevelScreen) target).showProgress(presenter.getMaxSkips());
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        Optional<Ritual> optional = (Optional) obj;
        presenter.runOnView(new app.interstitial2.InterstitialViewAction(optional, 1));
    }

}
