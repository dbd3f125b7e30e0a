package app.camera.countdown;

import java.util.TimerTask;

import app.callbacks4.JournalPictureHost;
import app.callbacks4.LastMetricsUploadQuery;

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
        int ticks = --countdownState.ticks;
        presenter.container.updateState(new LastMetricsUploadQuery(ticks));
        if (ticks <= 0) {
            cancel();
            countdownState.timer.cancel();
            countdownState.timer = null;
        }
    }
}
