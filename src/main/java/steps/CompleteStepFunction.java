package steps;

import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialStepListener;
import app.ui.model.TutorialScreen;
import callbacks.ResultListener;
import message.OverlayMessage;

import java.util.Optional;

/**
 * Follows a completed tutorial step with the next step found for its trigger. The finished step
 * is shown again; it stays below (the UI kept locked) only when the next step is for the same
 * host, and the next step is then scheduled.
 */
public final class CompleteStepFunction implements ResultListener<Optional<OverlayMessage>, Optional<OverlayMessage>> {
    public final TutorialStepHandler handler;
    public final TutorialStepListener callback;
    public final OverlayMessage completedStep;
    public final boolean clickStep;
    public final TutorialScreen trigger;

    public CompleteStepFunction(TutorialStepHandler handler, TutorialStepListener callback, OverlayMessage completedStep, boolean clickStep, TutorialScreen trigger) {
        this.handler = handler;
        this.callback = callback;
        this.completedStep = completedStep;
        this.clickStep = clickStep;
        this.trigger = trigger;
    }

    @Override
    public Optional<OverlayMessage> onResult(Optional<OverlayMessage> nextStep) {
        boolean sameHost = nextStep.isPresent() && nextStep.get().layout == completedStep.layout;
        callback.showStep(completedStep, !sameHost);
        if (nextStep.isPresent()) {
            handler.scheduleStep(nextStep.get(), callback, trigger);
        }
        return nextStep;
    }
}
