/*
 * When the subscription succeeds, hides the training screen's start view and then, if a screen
 * listener is set, triggers its primary action. The value and the success flag are not read.
 */
package app.training.feedback;

import co.sylavik.app.ui.screen.training.TrainingFragment;

import app.tasks2.SubscribeCallback;

public final class TrainingSaveCallback extends SubscribeCallback {

    public final TrainingFragment screen;

    public TrainingSaveCallback(TrainingFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String value, boolean success) {
        final TrainingFragment screen = this.screen;
        screen.startView.hide();
        if (screen.screenListener != null) {
            screen.screenListener.onPrimaryAction();
        }
    }
}
