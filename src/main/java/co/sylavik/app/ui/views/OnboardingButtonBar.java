/*
 * A centered horizontal bar of two equal-width buttons, negative first and positive second. Their
 * clicks go to the single ButtonListener set through setButtonListener. showButtons sets both
 * labels and makes the bar visible, and hide removes the bar from layout.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The onboarding question's bar of a positive and an optional negative button. The listener is
 * told which of them was tapped.
 */
public class OnboardingButtonBar extends LinearLayout {

    public interface ButtonListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

    private final Button negativeButton;
    private final Button positiveButton;
    private ButtonListener buttonListener;

    public OnboardingButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        // Zero width with weight 1 makes the two buttons split the width evenly. The second button
        // gets a copy of these params, not the same object.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        addView(negativeButton, params);
        addView(positiveButton, new LayoutParams(params));
        negativeButton.setOnClickListener(v -> {
            // A click that comes before a listener is set, or after it is set to null, is dropped.
            if (buttonListener != null) {
                buttonListener.onNegativeButtonClick();
            }
        });
        positiveButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onPositiveButtonClick();
            }
        });
    }

    public void setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * Shows the bar with the given texts; a blank negative text leaves only the positive button.
     */
    public void showButtons(String positiveText, String negativeText) {
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        // GONE rather than INVISIBLE lets the positive button take the whole width when there is
        // no negative text.
        negativeButton.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
