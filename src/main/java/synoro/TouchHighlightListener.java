/*
 * Touch listener with two behaviors, chosen by kind; both return false, so the touch still reaches
 * the view's own click and touch handling. Kind 0 tints a pressed ImageView's drawable and clears
 * the tint on release or cancel; any other kind gives the view focus on each touch if it does not
 * already have it.
 */
package synoro;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.internal.WebDialog;

public final class TouchHighlightListener implements View.OnTouchListener {
    public final int kind;

    public TouchHighlightListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                // Actions 0, 1 and 3 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_CANCEL;
                // moves leave the tint as it is.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        ImageView imageView = (ImageView) view;
                        // The view must be an ImageView with a non-null drawable, or this throws;
                        // invalidate() redraws it without the filter.
                        imageView.getDrawable().clearColorFilter();
                        imageView.invalidate();
                    }
                } else {
                    // Darken the image while it is pressed.
                    ImageView pressedView = (ImageView) view;
                    pressedView.getDrawable().setColorFilter(1996488704, PorterDuff.Mode.SRC_ATOP);
                    pressedView.invalidate();
                }
                return false;
            }
            default: {
                int value = WebDialog.getWebDialogTheme();
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                return false;
            }
        }
    }
}
