package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.support.HabitHeadController;

import java.util.Locale;

/**
 * Shows the time left on a habit's countdown (m:ss, or h:mm:ss past an hour) and, once it ends,
 * the end message. A tap pauses a running countdown and resumes a paused one; the play and pause
 * listeners hear of each.
 */
public class CountDownTimerView extends AppCompatTextView implements HabitHeadController.Listener, View.OnClickListener {

    /** Told when the countdown is started or resumed (the play listener) or paused (the pause listener). */
    public interface Listener {
        default void onTimerStateChanged() {
        }
    }

    private HabitHeadController countDownTimer;
    private Listener onPlayListener;
    private Listener onPauseListener;
    private CharSequence endMessage;
    private long millisLeft = -1;
    private boolean running;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void setEndMessage(CharSequence endMessage) {
        this.endMessage = endMessage;
    }

    /** The countdown to show; its full length is shown until it starts. */
    public void setCountDownTimer(HabitHeadController countDownTimer) {
        if (this.countDownTimer != null) {
            this.countDownTimer.removeListener(this);
        }
        this.countDownTimer = countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.addListener(this);
            if (millisLeft < 0) {
                setText(format(countDownTimer.millisInFuture));
            }
        }
    }

    public void setOnPlayListener(Listener listener) {
        onPlayListener = listener;
    }

    public void setOnPauseListener(Listener listener) {
        onPauseListener = listener;
    }

    /** Starts the countdown, or resumes it from where it was paused. */
    public void start() {
        if (countDownTimer == null || running) {
            return;
        }
        long millis = millisLeft > 0 ? millisLeft : countDownTimer.millisInFuture;
        running = true;
        countDownTimer.startCountdown(millis);
        setText(format(millis));
        if (onPlayListener != null) {
            onPlayListener.onTimerStateChanged();
        }
    }

    /** Stops the countdown, keeping the time left for start. */
    public void pause() {
        if (countDownTimer == null || !running) {
            return;
        }
        running = false;
        countDownTimer.cancel();
        if (onPauseListener != null) {
            onPauseListener.onTimerStateChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (running) {
            pause();
        } else if (millisLeft != 0) {
            start();
        }
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        millisLeft = millisUntilFinished;
        setText(format(millisUntilFinished));
    }

    @Override
    public void onTimerFinished() {
        running = false;
        millisLeft = 0;
        setText(endMessage != null ? endMessage : format(0));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.removeListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownTimer != null) {
            countDownTimer.removeListener(this);
            countDownTimer.addListener(this);
        }
    }

    private static String format(long millis) {
        long totalSeconds = (millis + 999) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
