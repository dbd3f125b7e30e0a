package chathead;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Shows a floating head over other apps and lets the user drag it. While dragging, a dismiss
 * target shows at the bottom of the screen; dropping the head on it removes the head and tells
 * the listener. A head let go elsewhere snaps to the nearer side of the screen.
 */
public final class HabitHeadDismisser {

    /** How a head is placed: its scale, its distance from the screen sides and the top inset. */
    public static final class Params {
        public float scale = 1.0F;
        public int margin;
        public int topInset;
    }

    public final Context context;
    public final HabitHeadListener listener;
    public final WindowManager windowManager;
    public final DismissTarget dismissTarget;
    public HeadContainer container;
    public Params params;
    public boolean targetShown;

    public HabitHeadDismisser(Context context, HabitHeadListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.dismissTarget = new DismissTarget(context);
    }

    private static int overlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * Puts the head on screen at the top start corner, inside a container window; a head already
     * shown is replaced.
     */
    public void addHead(View head, Params params) {
        destroy();
        this.params = params;
        head.setScaleX(params.scale);
        head.setScaleY(params.scale);
        container = new HeadContainer(context);
        container.addView(head);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                overlayType(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = params.margin;
        layoutParams.y = params.topInset + params.margin;
        windowManager.addView(container, layoutParams);
    }

    /** Fades the head out, then takes it and the target off the screen. The listener is not told. */
    public void dismiss() {
        final HeadContainer current = container;
        if (current == null) {
            return;
        }
        container = null;
        hideTarget();
        current.animate().alpha(0.0F).setDuration(200L).withEndAction(() -> removeView(current)).start();
    }

    /** Takes the head and the target off the screen at once. The listener is not told. */
    public void destroy() {
        hideTarget();
        if (container != null) {
            removeView(container);
            container = null;
        }
    }

    private void removeView(View view) {
        if (view.getParent() != null) {
            windowManager.removeViewImmediate(view);
        }
    }

    private void showTarget() {
        if (targetShown) {
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                overlayType(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.y = params != null ? params.margin * 2 : 0;
        dismissTarget.setActive(false);
        windowManager.addView(dismissTarget, layoutParams);
        targetShown = true;
    }

    private void hideTarget() {
        if (targetShown) {
            removeView(dismissTarget);
            targetShown = false;
        }
    }

    /** True when the head's centre is within the target's bounds. */
    private boolean isOverTarget(View head) {
        if (!targetShown || dismissTarget.getWidth() == 0) {
            return false;
        }
        int[] headLocation = new int[2];
        head.getLocationOnScreen(headLocation);
        int[] targetLocation = new int[2];
        dismissTarget.getLocationOnScreen(targetLocation);
        int centerX = headLocation[0] + head.getWidth() / 2;
        int centerY = headLocation[1] + head.getHeight() / 2;
        return centerX >= targetLocation[0] && centerX <= targetLocation[0] + dismissTarget.getWidth()
                && centerY >= targetLocation[1] && centerY <= targetLocation[1] + dismissTarget.getHeight();
    }

    /** Snaps the head to the nearer side of the screen, keeping it below the top inset. */
    private void snapToSide(HeadContainer head, WindowManager.LayoutParams layoutParams) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int margin = params != null ? params.margin : 0;
        int topInset = params != null ? params.topInset : 0;
        boolean onLeft = layoutParams.x + head.getWidth() / 2 < metrics.widthPixels / 2;
        layoutParams.x = onLeft ? margin : metrics.widthPixels - head.getWidth() - margin;
        layoutParams.y = Math.max(topInset, Math.min(layoutParams.y, metrics.heightPixels - head.getHeight() - margin));
        windowManager.updateViewLayout(head, layoutParams);
    }

    /**
     * The window holding the head. A touch that moves past the touch slop becomes a drag and no
     * longer reaches the head, so taps still go to the head's own click listener.
     */
    public final class HeadContainer extends FrameLayout {
        private final int touchSlop;
        private float downRawX;
        private float downRawY;
        private int downX;
        private int downY;
        private boolean dragging;

        public HeadContainer(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return track(event) || super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            track(event);
            return true;
        }

        private boolean track(MotionEvent event) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = layoutParams.x;
                    downY = layoutParams.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        showTarget();
                    }
                    if (dragging) {
                        layoutParams.x = downX + (int) dx;
                        layoutParams.y = downY + (int) dy;
                        windowManager.updateViewLayout(this, layoutParams);
                        dismissTarget.setActive(isOverTarget(this));
                    }
                    return dragging;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (!dragging) {
                        return false;
                    }
                    dragging = false;
                    boolean removed = isOverTarget(this);
                    hideTarget();
                    if (removed) {
                        container = null;
                        HabitHeadDismisser.this.removeView(this);
                        listener.onHeadRemoved();
                    } else {
                        snapToSide(this, layoutParams);
                        listener.onHeadMoved();
                    }
                    return true;
                }
                default:
                    return dragging;
            }
        }
    }
}
