/*
 * Content view for a Material snackbar, holding one TextView added in the constructor. The
 * snackbar calls the ContentViewCallback methods with its own delay and duration, and the text
 * fades to match.
 */
package snackbar;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.ContentViewCallback;

/**
 * The content of a confirmation snackbar: one line of message text, faded in and out with the bar.
 */
public final class ConfirmationSnackbarView extends FrameLayout implements ContentViewCallback {
    public final TextView messageView;

    public ConfirmationSnackbarView(Context context) {
        super(context);
        this.messageView = new TextView(context);
        addView(this.messageView);
    }

    public void setMessage(CharSequence message) {
        this.messageView.setText(message);
    }

    @Override
    public void animateContentIn(int delay, int duration) {
        // Reset to transparent first, so the fade always starts from hidden.
        this.messageView.setAlpha(0f);
        this.messageView.animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        // Reset to opaque first, so the fade-out runs its full range.
        this.messageView.setAlpha(1f);
        this.messageView.animate().alpha(0f).setDuration(duration).setStartDelay(delay).start();
    }
}
