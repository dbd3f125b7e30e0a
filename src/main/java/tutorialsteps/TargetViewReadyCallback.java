package tutorialsteps;

import co.sylavik.app.ui.tutorialstep.home.TutorialClickableWrapper;
import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;
import co.sylavik.app.ui.tutorialstep.home.TutorialTargetViewProvider;

import message.BubbleMessage;
import message.OverlayMessage;

/**
 * For a blocking step: once its target view is known, a tap on that view (a
 * TutorialClickableWrapper) completes the step as the bubble's action does. Kept among the
 * provider's listeners, so a target that moves or is rebuilt gets the same.
 */
public final class TargetViewReadyCallback implements TutorialTargetViewProvider.TargetViewListener {
    public final TutorialHomeStepController controller;

    public TargetViewReadyCallback(TutorialHomeStepController controller) {
        this.controller = controller;
    }

    public void onTargetViewReady(TutorialTargetViewProvider.TargetViewDetail detail) {
        OverlayMessage step = controller.getCurrentStep();
        if (step instanceof BubbleMessage && detail.getView() instanceof TutorialClickableWrapper) {
            ((TutorialClickableWrapper) detail.getView())
                    .setListener(new BubbleActionCallback(controller, (BubbleMessage) step));
        }
    }

    @Override
    public void onTargetChanged(TutorialTargetViewProvider.TargetViewDetail target) {
        if (target != null) {
            onTargetViewReady(target);
        }
    }
}
