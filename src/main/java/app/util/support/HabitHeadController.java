package app.util.support;

import android.os.CountDownTimer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The countdown of a habit's timer, shared by the screens that show it: each listener hears every
 * tick (the milliseconds left) and the end.
 */
public class HabitHeadController {

    public interface Listener {
        void onTimerTick(long millisUntilFinished);

        void onTimerFinished();
    }

    public long millisInFuture;
    public final long countDownInterval;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private CountDownTimer timer;

    public HabitHeadController(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Starts counting down from millis, replacing a running countdown. */
    public synchronized void startCountdown(long millis) {
        cancel();
        millisInFuture = millis;
        timer = new CountDownTimer(millis, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (Listener listener : listeners) {
                    listener.onTimerTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                for (Listener listener : listeners) {
                    listener.onTimerFinished();
                }
            }
        };
        timer.start();
    }

    /** Adds the listener and counts down millisInFuture. */
    public void start(Listener listener) {
        addListener(listener);
        startCountdown(millisInFuture);
    }

    /** Stops the countdown without calling onTimerFinished. */
    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** The same as cancel. */
    public void stop() {
        cancel();
    }
}
