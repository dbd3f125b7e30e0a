/*
 * Reacts to picture-dialog state changes in one of two modes chosen by type. Type 0 stops any
 * running countdown and posts the photo-library choice. Any other type checks the current
 * PictureState: with selfie capture enabled it restarts a countdown timer on the presenter's
 * shared CountdownState and updates the state, and otherwise it posts the main-picture choice.
 */
package app.callbacks4;

import java.util.Timer;

import app.camera.countdown.CountdownState;
import app.camera.countdown.CountdownTask;

import feed.member.FeedActionHandler;

import mvi.MviContainer;
import mvi.StateObserver;

public final class CameraTimerHandler implements StateObserver {



    public final JournalPictureHost presenter;
    public final int type;

    public CameraTimerHandler(JournalPictureHost presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onChange(MviContainer container) {
        switch (type) {
            case 0:
                Timer timer = presenter.pictureStore.timer;
                if (timer != null) {
                    timer.cancel();
                }
                container.postSideEffect(PictureDialogAction.Choice.SHOW_PHOTO_LIBRARY);
                break;
            default:
                // The container's state must be a PictureState, or this cast throws
                // ClassCastException.
                if (((PictureState) container.state).isSelfieCaptureEnabled()) {
                    CountdownState countdownState = presenter.pictureStore;
                    // The countdown is reset to 3 ticks before the new timer starts, so a restart
                    // never continues from a partly used count.
                    countdownState.ticks = 3;
                    Timer TIMER = countdownState.timer;
                    // Cancelling the previous Timer first stops its thread from running a second
                    // CountdownTask on the same shared state.
                    if (TIMER != null) {
                        TIMER.cancel();
                    }
                    countdownState.timer = new Timer();
                    // The first run comes 1000 ms after scheduling and then every 1000 ms at a
                    // fixed rate.
                    countdownState.timer.scheduleAtFixedRate(new CountdownTask(countdownState, presenter), 1000, 1000);
                    container.updateState(new FeedActionHandler(20));
                } else {
                    container.postSideEffect(PictureDialogAction.Choice.SELECT_MAIN_PICTURE);
                }
                break;
        }
    }


}
