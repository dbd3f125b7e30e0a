/*
 * Serves the presenter in two roles. As the error consumer of start()'s subscription, it logs the
 * failure and queues a view action. As the view action queued by clear(), it dispatches the target
 * ritual, if any, to the screen.
 */
package app.presenter.feature;

import co.sylavik.shared.Ln;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Consumer implementation from {@link SkillLevelGoalPresenter}.
 */
public final class SkillLevelErrorHandler implements callbacks.Consumer2, BasePresenter.ViewAction {

    public final SkillLevelGoalPresenter presenter;

    public SkillLevelErrorHandler(SkillLevelGoalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(View2 target) {
        SkillLevelScreen screen = (SkillLevelScreen) target;
        ((SkillLevelPresenterData) presenter.data()).targetRitual.ifPresent(new onboarding.prefetch.DispatchConsumer(2, presenter, screen));
    }

    @Override
    public final void accept(Object obj) {
        Exception e = (Exception) obj;
        String file = "SkillLevelGoalPresenter";

        // A null message is concatenated as the text "null".
        String message = "Unable to download missing content=" + e.getMessage();
        Ln.d(file, message);
        presenter.runOnView(new app.dispatch2.SwitchingHandler(10));
    }

}
