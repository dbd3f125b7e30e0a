package app.callbacks2;

import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialView;
import app.ui.model.TutorialScreen;
import callbacks.Consumer2;
import message.OverlayMessage;

import java.util.Optional;

/**
 * Tutorial step callbacks of TutorialStepHandler, told apart by mode: 22 takes the step found for
 * a trigger, 23 runs when a shown step's time is up.
 */
public final class StepCallbackDispatcher implements Consumer2 {
    public final int mode;
    public final TutorialStepHandler handler;
    public final Object first;
    public final Object second;

    public StepCallbackDispatcher(int mode, TutorialStepHandler handler, Object first, Object second) {
        this.mode = mode;
        this.handler = handler;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        switch (mode) {
            case 22: {
                TutorialView view = (TutorialView) first;
                TutorialScreen trigger = (TutorialScreen) second;
                Optional<OverlayMessage> step = (Optional<OverlayMessage>) value;
                // Without a step the lookup is over; a found step is scheduled for its trigger.
                if (step.isPresent()) {
                    handler.scheduleStep(step.get(), view, trigger);
                } else {
                    handler.isExecuting = false;
                }
                break;
            }
            default: {
                OverlayMessage step = (OverlayMessage) first;
                TutorialView view = (TutorialView) second;
                // The step's time is up: it ends as if its host had answered it.
                handler.handleStepResult(step.layout, view);
                break;
            }
        }
    }
}
