/*
 * Each run lowers the shared tick count by one and writes it into the picture state as both the
 * overlay text and the tick counter. When the count reaches zero, it cancels this task and the
 * shared timer and clears the timer field. CountdownState is shared with whoever schedules the
 * task.
 */
package app.camera.countdown;

import java.util.TimerTask;

import app.callbacks4.JournalPictureHost;
import app.callbacks4.JournalTakePictureState;
import app.callbacks4.PictureState;

/**
 * One tick of the selfie countdown: shows the ticks left on the picture state, and stops the timer
 * once none are left.
 */
public final class CountdownTask extends TimerTask {
    public final CountdownState countdownState;
    public final JournalPictureHost presenter;

    public CountdownTask(CountdownState countdownState, JournalPictureHost presenter) {
        this.countdownState = countdownState;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // The count is lowered before it is shown, so the state holds the ticks left after this
        // one: 3 becomes 2, shown as "2" with a counter of 2.
        int ticks = --countdownState.ticks;
        presenter.container.updateState(state -> {
            JournalTakePictureState.JournalTakePictureStateBuilder builder = ((PictureState) state).toBuilder();
            builder.selfieCameraOverlayText = Integer.toString(ticks);
            builder.selfieCameraCountdownTicksCounter = (long) ticks;
            return builder.build();
        });
        // The stop test is zero or below, so a count that starts at 1 or less ends on its first
        // tick. countdownState.timer must be set by then, or the cancel call throws
        // NullPointerException.
        if (ticks <= 0) {
            cancel();
            countdownState.timer.cancel();
            countdownState.timer = null;
        }
    }
}
