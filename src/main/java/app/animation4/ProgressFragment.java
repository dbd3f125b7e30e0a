/*
 * Draws a dimmed layer with a hole over a target view, then the tip card, then a triangle pointer,
 * and decides which touches the overlay keeps. The setters only store settings, so they should run
 * before show. show waits for the delay, removes any tip found under the tip_view id without
 * callbacks, and adds this view at full size. Each layout places the card above or below the hole
 * and records that side in above, which dispatchDraw reads to point the triangle. The hole is
 * recomputed from the target's window position on every layout and draw.
 */
package app.animation4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.common.base.Optional;

import co.thefab.mind.R;

import databinding.LayoutTipViewBinding;

/**
 * Tip overlay: dims the screen except a circle or rectangle around the target view and shows
 * the tip above or below it. Built by TipViewBuilder, added to the activity by show.
 */
public class ProgressFragment extends FrameLayout {

    /** Tip events; TipClickAction gives no-op defaults. */
    public interface TipCallback {
        /**
         * Called by show's posted task right after the view is added.
         */
        void onShown();

        /**
         * Sent only by close(true): from the action button, hide, a target click that removes the
         * tip, or closeOnTouch; the close button closes without it.
         */
        void onDismissed();

        /** The close button was tapped. */
        void onCancelled();

        /** The action button was tapped. */
        void onAction();

        /**
         * Sent on ACTION_UP inside the hole when the same touch went down inside it.
         */
        void onTargetClicked(View view);
    }

    /**
     * Every method does nothing, and the shared INSTANCE is the default callback and replaces a
     * null one.
     */
    public static class TipClickAction implements TipCallback {
        public static final TipClickAction INSTANCE = new TipClickAction();

        @Override
        public void onShown() {
        }

        @Override
        public void onDismissed() {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onAction() {
        }

        @Override
        public void onTargetClicked(View view) {
        }
    }

    /** Told when the action button (accept) or the close button (decline) is tapped. */
    public interface Listener {
        void onAccept();

        void onDecline();
    }

    /**
     * Its root is the tip card; onLayout casts its layout params to MarginLayoutParams.
     */
    public final LayoutTipViewBinding binding;
    /**
     * When true, dispatchDraw strokes a 4 dp white ring along the hole's edge.
     */
    public boolean tipHighlighted;
    public String text;
    /**
     * Called before the callback on either button tap; may stay null.
     */
    public Listener listener;

    private View target;
    private boolean rectangleMask;
    /**
     * Any value of 0 or less makes holeRadius fit the circle to the padded target.
     */
    private int targetRadius;
    private int targetPadding;
    private boolean isFullScreen;
    private int tipTopMargin;
    /**
     * Never null, so callers skip null checks.
     */
    private TipCallback callback = TipClickAction.INSTANCE;
    /**
     * Milliseconds show waits before adding the view.
     */
    private int delay;
    /**
     * forceTop wins when both it and forceBottom are set.
     */
    private boolean forceTop;
    private boolean forceBottom;
    /**
     * Keeps touches that go down outside the hole instead of letting them reach the views below.
     */
    private boolean catchClicks;
    /** Closes the tip on any touch outside the target. */
    public boolean closeOnTouch;
    private boolean showPress = true;
    private boolean removeOnTargetClick = true;
    /**
     * Written by onLayout and read by dispatchDraw to aim the pointer.
     */
    private boolean above;
    /**
     * Remembers whether the current gesture went down inside the hole.
     */
    private boolean targetPressed;
    private int dimColor = 0xB3000000;
    /**
     * setTipBackgroundColor also sets this, so the pointer matches the card unless set later.
     */
    private int pointerColor = Color.WHITE;
    private final GradientDrawable tipBackground = new GradientDrawable();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for the dim mask and the pointer; reset before each shape.
     */
    private final Path path = new Path();
    private final RectF targetRect = new RectF();
    /**
     * Scratch array filled twice by updateTargetRect, once for the target and once for this view.
     */
    private final int[] location = new int[2];

    public ProgressFragment(Context context) {
        super(context);
        // Inflated against this view to get FrameLayout params, then added by hand.
        binding = LayoutTipViewBinding.inflate(LayoutInflater.from(context), this, false);
        tipBackground.setColor(Color.WHITE);
        binding.getRoot().setBackground(tipBackground);
        addView(binding.getRoot());
        // close(false) so a cancel reports onCancelled but not onDismissed.
        binding.closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDecline();
            }
            callback.onCancelled();
            close(false);
        });
        // close(true), so an accept reports onAction and then onDismissed.
        binding.actionButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAccept();
            }
            callback.onAction();
            close(true);
        });
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void setRectangleMask(boolean rectangleMask) {
        this.rectangleMask = rectangleMask;
    }

    /** Radius of the circle around the target, in px; 0 fits the circle to the target. */
    public void setTargetRadius(int targetRadius) {
        this.targetRadius = targetRadius;
    }

    /** Corner radius of the tip, in px. */
    public void setTipRadiusDp(int tipRadius) {
        tipBackground.setCornerRadius(tipRadius);
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    /** Gap between the target and the tip, in px. */
    public void setTipTopMargin(int tipTopMargin) {
        this.tipTopMargin = tipTopMargin;
    }

    /** Space left around the target inside the mask, in px. */
    public void setPadding(int padding) {
        this.targetPadding = padding;
    }

    public void setCallback(TipCallback callback) {
        this.callback = callback != null ? callback : TipClickAction.INSTANCE;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setForceTop(boolean forceTop) {
        this.forceTop = forceTop;
    }

    public void setForceBottom(boolean forceBottom) {
        this.forceBottom = forceBottom;
    }

    public void setCatchClicks(boolean catchClicks) {
        this.catchClicks = catchClicks;
    }

    public void setIsDefaultIconVisible(boolean visible) {
        binding.tipIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIsCloseButtonVisible(boolean visible) {
        binding.closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIsActionButtonVisible(boolean visible) {
        binding.actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowPress(boolean showPress) {
        this.showPress = showPress;
    }

    public void setRemoveOnTargetClick(boolean removeOnTargetClick) {
        this.removeOnTargetClick = removeOnTargetClick;
    }

    public void setText(CharSequence text) {
        binding.tipTextView.setText(text);
    }

    public void setTextColor(int color) {
        binding.tipTextView.setTextColor(color);
        binding.messageView.setTextColor(color);
    }

    public void setTipBackgroundColor(int color) {
        // No invalidate here; the colours apply at the next draw.
        tipBackground.setColor(color);
        pointerColor = color;
    }

    public void setPointerColor(int color) {
        pointerColor = color;
        invalidate();
    }

    /** Colour of the dimmed area. */
    @Override
    public void setBackgroundColor(int color) {
        // Replaces the View background behaviour: only dimColor changes, which dispatchDraw uses
        // for the mask.
        dimColor = color;
        invalidate();
    }

    public void setTipLayoutParams(FrameLayout.LayoutParams params) {
        binding.getRoot().setLayoutParams(params);
    }

    public void setShown(boolean shown) {
        setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Adds the tip to the activity after the delay, replacing a tip already there. */
    public void show(Activity activity) {
        // Even with a zero delay the add runs on a later main-loop turn.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The activity may have started finishing while the task waited.
            if (activity.isFinishing()) {
                return;
            }
            cleanUp(activity);
            // The decor view covers the whole window; the content view covers only the app's
            // content area.
            ViewGroup container = isFullScreen
                ? (ViewGroup) activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content);
            container.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            callback.onShown();
        }, delay);
    }

    /** Removes the tip; notify tells the callback onDismissed. */
    public void close(boolean notify) {
        // A tip that is not attached is left alone and sends no callback, so only the first close
        // can notify.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (notify) {
            callback.onDismissed();
        }
    }

    public static Optional<ProgressFragment> from(Activity activity) {
        if (activity == null) {
            return Optional.absent();
        }
        // Searches the whole decor view and returns absent when the view under that id is not a
        // ProgressFragment.
        View view = activity.getWindow().getDecorView().findViewById(R.id.tip_view);
        return view instanceof ProgressFragment
            ? Optional.of((ProgressFragment) view) : Optional.absent();
    }

    /** Dismisses the shown tip, telling its callback. */
    public static void hide(Activity activity) {
        Optional<ProgressFragment> tip = from(activity);
        if (tip.isPresent()) {
            tip.get().close(true);
        }
    }

    /** Removes the shown tip without telling its callback. */
    public static void cleanUp(Activity activity) {
        Optional<ProgressFragment> tip = from(activity);
        if (tip.isPresent()) {
            tip.get().close(false);
        }
    }

    /**
     * Converts the target's window position into this view's coordinates. Example: target at (100,
     * 300) in the window, overlay at (0, 80), padding 8, size 50x40 gives left 92, top 212, right
     * 158, bottom 268.
     */
    private void updateTargetRect() {
        if (target == null) {
            targetRect.setEmpty();
            return;
        }
        target.getLocationInWindow(location);
        float left = location[0];
        float top = location[1];
        getLocationInWindow(location);
        left -= location[0];
        top -= location[1];
        targetRect.set(left - targetPadding, top - targetPadding,
            left + target.getWidth() + targetPadding, top + target.getHeight() + targetPadding);
    }

    /**
     * With the rect above (66 by 56) and no radius set, the circle's radius is 66 / 2 = 33.
     */
    private float holeRadius() {
        return targetRadius > 0 ? targetRadius
            : Math.max(targetRect.width(), targetRect.height()) / 2f;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super has already placed the card by its FrameLayout params; only its vertical position
        // changes below, so left and right stay as laid out.
        updateTargetRect();
        View tip = binding.getRoot();
        // Without a target the card keeps the position super gave it.
        if (target == null) {
            return;
        }
        // The hole's vertical extent: the rect's edges, or the circle's centre plus or minus its
        // radius.
        float holeTop = rectangleMask ? targetRect.top : targetRect.centerY() - holeRadius();
        float holeBottom = rectangleMask ? targetRect.bottom : targetRect.centerY() + holeRadius();
        // Above the target when forced, or when the target sits in the lower half.
        above = forceTop || (!forceBottom && targetRect.centerY() > getHeight() / 2f);
        MarginLayoutParams params = (MarginLayoutParams) tip.getLayoutParams();
        // Example: above, holeTop 212, margin 16, bottomMargin 0, height 120 gives y = 76; below,
        // y = holeBottom + 16 + topMargin.
        int y = above
            ? (int) holeTop - tipTopMargin - params.bottomMargin - tip.getMeasuredHeight()
            : (int) holeBottom + tipTopMargin + params.topMargin;
        tip.layout(tip.getLeft(), y, tip.getRight(), y + tip.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Recomputed on every draw so the hole uses the target's current position.
        updateTargetRect();
        path.reset();
        // With EVEN_ODD, the hole shape lies inside the full-view rectangle and is left unfilled.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null) {
            if (rectangleMask) {
                path.addRect(targetRect, Path.Direction.CW);
            } else {
                path.addCircle(targetRect.centerX(), targetRect.centerY(), holeRadius(),
                    Path.Direction.CW);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dimColor);
        canvas.drawPath(path, paint);
        if (target != null && tipHighlighted) {
            // A ring around the hole marks the target.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            if (rectangleMask) {
                canvas.drawRect(targetRect, paint);
            } else {
                canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), holeRadius(), paint);
            }
        }
        // Draws the card over the dim layer; the pointer is painted after so it sits on top.
        super.dispatchDraw(canvas);
        View tip = binding.getRoot();
        if (target != null) {
            // A small triangle from the tip towards the target.
            float size = 10 * getResources().getDisplayMetrics().density;
            // Clamps the base so it stays on the card. Example: size 20 px, card from 40 to 680,
            // target centre 30 gives x = 60.
            float x = Math.max(tip.getLeft() + size, Math.min(targetRect.centerX(), tip.getRight() - size));
            float edge = above ? tip.getBottom() : tip.getTop();
            // The point goes down from the card's bottom when it is above the target and up from
            // its top otherwise.
            float point = above ? edge + size : edge - size;
            path.reset();
            path.moveTo(x - size, edge);
            path.lineTo(x + size, edge);
            path.lineTo(x, point);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pointerColor);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Uses the same shape as the drawn hole; the circle test compares squared distances.
     */
    private boolean onTarget(MotionEvent event) {
        if (target == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (rectangleMask) {
            return targetRect.contains(x, y);
        }
        float dx = x - targetRect.centerX();
        float dy = y - targetRect.centerY();
        float r = holeRadius();
        return dx * dx + dy * dy <= r * r;
    }

    /**
     * Gets only touches the card's children did not take. Returning false on ACTION_DOWN lets the
     * gesture reach the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                targetPressed = onTarget(event);
                if (targetPressed && showPress) {
                    target.setPressed(true);
                }
                // Touches outside the target pass through unless clicks are caught or close the tip.
                return targetPressed || catchClicks || closeOnTouch;
            // A release outside the hole after pressing inside only clears the pressed state, like
            // a normal button.
            case MotionEvent.ACTION_UP:
                if (targetPressed) {
                    targetPressed = false;
                    target.setPressed(false);
                    if (onTarget(event)) {
                        callback.onTargetClicked(target);
                        if (removeOnTargetClick) {
                            close(true);
                        }
                    }
                } else if (closeOnTouch) {
                    close(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (targetPressed) {
                    targetPressed = false;
                    target.setPressed(false);
                }
                return true;
            default:
                // Moves and other actions are kept so the gesture stays with the overlay until it
                // ends.
                return true;
        }
    }
}
