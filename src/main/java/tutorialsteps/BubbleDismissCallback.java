/*
 * Kotlin callback for closing a home tutorial bubble. It dismisses the step's overlay, then
 * completes the step through the today presenter with false, where BubbleActionCallback passes
 * true.
 */
package tutorialsteps;

import app.home.TodayPresenter;

import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import message.BubbleMessage;

/**
 * The user closed the step's bubble: the step counts as done and its overlay goes away.
 */
public final class BubbleDismissCallback implements Function0<Unit> {
    public final TutorialHomeStepController controller;
    public final BubbleMessage bubble;

    public BubbleDismissCallback(TutorialHomeStepController controller, BubbleMessage bubble) {
        this.controller = controller;
        this.bubble = bubble;
    }

    @Override
    public Unit invoke() {
        controller.dismissStep(bubble);
        // The presenter may be null. The overlay is dismissed first, so it still goes away even
        // though completion is then skipped.
        TodayPresenter presenter = controller.getTodayFragment().presenter;
        if (presenter != null) {
            presenter.sectionPresenter.completeStep(bubble, presenter, false);
        }
        return Unit.INSTANCE;
    }
}
