package viewpost;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import app.ui.util.DimensionUtils;

/**
 * Work posted to run on a view once it is laid out, chosen by kind. Kind 1 makes a scroll-up arrow
 * bob up and down until the view is detached.
 */
public final class ViewPostTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewPostTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                ObjectAnimator bob = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -DimensionUtils.dpToPx(8));
                bob.setDuration(600L);
                bob.setRepeatMode(ValueAnimator.REVERSE);
                bob.setRepeatCount(ValueAnimator.INFINITE);
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        bob.cancel();
                        v.removeOnAttachStateChangeListener(this);
                    }
                });
                bob.start();
                return;
            }
            default:
                throw new IllegalStateException("ViewPostTask kind " + kind + " is not written");
        }
    }
}
