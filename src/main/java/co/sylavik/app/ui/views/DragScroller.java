package co.sylavik.app.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * The habit detail screen's sliding card: open() slides cardContainer up from the bottom, close()
 * slides it back down and then lets the listener finish the screen (ScrollFinishTask). While the
 * content is scrolled to its top, the card can be dragged down; let go far enough it closes,
 * otherwise it opens again. transparentView, the see-through area above the card, closes it on a
 * tap.
 */
public class DragScroller extends FrameLayout {

    /** The screen's side of the card; the tasks cast it to the screen's own listener. */
    public interface Listener {
    }

    public ScrollView contentScroller;
    public View cardContainer;
    public View transparentView;
    public Listener listener;

    private final int touchSlop;
    private ValueAnimator animator;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public DragScroller(Context context) {
        this(context, null);
    }

    public DragScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Slides the card up into place. */
    public void open() {
        if (transparentView != null) {
            transparentView.setOnClickListener(view -> close());
        }
        int height = getHeight();
        if (cardContainer != null && cardContainer.getTranslationY() == 0f) {
            cardContainer.setTranslationY(height);
        }
        animateTo(0, false);
    }

    /** Slides the card out at the bottom, then the listener finishes the screen. */
    public void close() {
        animateTo(getHeight(), true);
    }

    private void animateTo(int target, boolean finishAfter) {
        if (cardContainer == null) {
            if (finishAfter) {
                post(new ScrollFinishTask(this));
            }
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt((int) cardContainer.getTranslationY(), target);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> cardContainer.setTranslationY((Integer) animation.getAnimatedValue()));
        animator.addUpdateListener(new ScrollUpdateListener(this, target));
        if (finishAfter) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (!cancelled) {
                        post(new ScrollFinishTask(DragScroller.this));
                    }
                }
            });
        }
        animator.start();
    }

    private boolean contentAtTop() {
        return contentScroller == null || contentScroller.getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (cardContainer == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                startTranslation = cardContainer.getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && contentAtTop() && event.getRawY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cardContainer == null || !dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                cardContainer.setTranslationY(Math.max(0f, startTranslation + event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (cardContainer.getTranslationY() > getHeight() / 3f) {
                    close();
                } else {
                    animateTo(0, false);
                }
                return true;
            default:
                return true;
        }
    }
}
