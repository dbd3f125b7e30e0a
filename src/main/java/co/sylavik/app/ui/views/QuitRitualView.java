/*
 * Builds the quit overlay in code: a full-size RelativeLayout centers a vertical column holding
 * the ritual's name and three buttons, each passing its tap to the matching QuitListener method
 * when a listener is set. The alarm screen sets the listener and the name, calls show with a point
 * to reveal the overlay in a circle from there, and calls hide to take it away. The view starts
 * GONE, so until show it takes no space and gets no touches.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import co.sylavik.app.R;

/**
 * The overlay the alarm screen shows when the user backs out of a ritual: the ritual's name and
 * the choice to snooze it for 30 minutes, for an hour, or to let it go. Hidden until show().
 */
public class QuitRitualView extends FrameLayout {

    public interface QuitListener {
        void onSnoozeRequested();

        void onSnoozeLongRequested();

        void onDismissRequested();
    }

    /**
     * May be null; taps on the buttons are then ignored.
     */
    public QuitListener listener;
    public RelativeLayout relativeLayout;
    private final TextView ritualNameView;

    public QuitRitualView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden; only show makes it visible.
        setVisibility(View.GONE);
        relativeLayout = new RelativeLayout(context);
        addView(relativeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // The column wraps its content and is centered in the full-size RelativeLayout, so the
        // name and buttons sit in the middle of the screen.
        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        columnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(column, columnParams);
        ritualNameView = new TextView(context);
        ritualNameView.setGravity(Gravity.CENTER);
        column.addView(ritualNameView);
        // Buttons stack in the order added: the 30-minute snooze, the hour snooze, then dismiss.
        addButton(column, R.string.quit_ritual_snooze, v -> {
            if (listener != null) {
                listener.onSnoozeRequested();
            }
        });
        addButton(column, R.string.quit_ritual_snooze_long, v -> {
            if (listener != null) {
                listener.onSnoozeLongRequested();
            }
        });
        addButton(column, R.string.quit_ritual_dismiss, v -> {
            if (listener != null) {
                listener.onDismissRequested();
            }
        });
    }

    /**
     * Creates the button from the column's context, so it takes that context's theme.
     */
    private static void addButton(LinearLayout column, int textRes, OnClickListener onClick) {
        Button button = new Button(column.getContext());
        button.setText(textRes);
        button.setOnClickListener(onClick);
        column.addView(button);
    }

    public void setListener(QuitListener listener) {
        this.listener = listener;
    }

    public void setRitualName(String name) {
        ritualNameView.setText(name);
    }

    /**
     * Reveals the overlay in a circle growing from (cx, cy); without a layout yet it just appears.
     */
    public void show(int cx, int cy) {
        setVisibility(View.VISIBLE);
        // A circular reveal needs a view that is attached and laid out, so before the first layout
        // the overlay only turns visible.
        if (ViewCompat.isAttachedToWindow(this) && getWidth() > 0 && getHeight() > 0) {
            // The radius reaches the corner farthest from (cx, cy), so the circle covers the whole
            // view: at 1080 by 1920 with (200, 300), it is hypot(880, 1620), about 1844.
            float radius = (float) Math.hypot(Math.max(cx, getWidth() - cx), Math.max(cy, getHeight() - cy));
            Animator reveal = ViewAnimationUtils.createCircularReveal(this, cx, cy, 0.0f, radius);
            reveal.start();
        }
    }

    /**
     * Drops the overlay at once, with no closing animation.
     */
    public void hide() {
        setVisibility(View.GONE);
    }
}
