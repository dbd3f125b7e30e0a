/*
 * Treats touches on a view that fall outside the dialog's content rectangle as outside touches for
 * the dialog. The constructor captures the frame origin and the window touch slop. On each touch
 * the content bounds are rebuilt from the current layout, touches inside them pass through, and a
 * modified copy of any other touch goes to Dialog.onTouchEvent.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that land outside the dialog's content to the dialog as outside touches.
 */
public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    /**
     * left and top are added to the content view's offsets to place its bounds, and touchSlop is
     * read once here for the remapping used below API 28.
     */
    public final int left, top, touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect dialogFrame) {
        this.dialog = dialog;
        left = dialogFrame.left;
        top = dialogFrame.top;
        ViewConfiguration configuration = ViewConfiguration.get(dialog.getContext());
        touchSlop = configuration.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);
        int dialogLeft = left + contentView.getLeft();
        int dialogRight = dialogLeft + contentView.getWidth();
        int dialogTop = top + contentView.getTop();
        int dialogBottom = dialogTop + contentView.getHeight();
        // Bounds are rebuilt on every touch so layout changes are seen; for example, frame left
        // 40, content left 8 and width 300 give x from 48 to 348.
        RectF dialogBounds = new RectF(dialogLeft, dialogTop, dialogRight, dialogBottom);

        if (dialogBounds.contains(event.getX(), event.getY())) {
            // Touches inside the dialog are not handled here.
            return false;
        }

        // A copy is edited so the event passed to the view itself stays unchanged.
        MotionEvent outsideTouch = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release outside the dialog.
            outsideTouch.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Place the event just beyond the window's touch slop.
            outsideTouch.setAction(MotionEvent.ACTION_DOWN);
            // This replaces any ACTION_OUTSIDE set above; with a slop of 16 the copy lands at
            // (-17, -17), one pixel past the slop on each axis.
            outsideTouch.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        v.performClick();
        return dialog.onTouchEvent(outsideTouch);
    }
}
