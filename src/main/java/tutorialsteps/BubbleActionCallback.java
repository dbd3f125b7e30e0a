package tutorialsteps;

import app.home.TodayPresenter;

import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import message.BubbleMessage;

/**
 * The user tapped the step's bubble: the step is done by its action, which may lead on to the
 * next step, and its overlay goes away.
 */
public final class BubbleActionCallback implements Function0<Unit> {
    public final TutorialHomeStepController controller;
    public final BubbleMessage bubble;

    public BubbleActionCallback(TutorialHomeStepController controller, BubbleMessage bubble) {
        this.controller = controller;
        this.bubble = bubble;
    }

    @Override
    public Unit invoke() {
        controller.dismissStep(bubble);
        TodayPresenter presenter = controller.getTodayFragment().presenter;
        if (presenter != null) {
            presenter.sectionPresenter.completeStep(bubble, presenter, true);
        }
        return Unit.INSTANCE;
    }
}
