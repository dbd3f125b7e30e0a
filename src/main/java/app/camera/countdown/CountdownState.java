package app.camera.countdown;

import java.util.Timer;

/**
 * The selfie camera's countdown: the ticks left and the timer that counts them down.
 */
public final class CountdownState {
    public int ticks;
    public Timer timer;
}
