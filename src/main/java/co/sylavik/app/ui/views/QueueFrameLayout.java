package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The training screen's stack of step cards. The screen adds the front card first and the cards
 * queued behind it after, so children are drawn (and touched) in reverse order: the first child
 * is on top.
 */
public class QueueFrameLayout extends FrameLayout {

    public QueueFrameLayout(Context context) {
        this(context, null);
    }

    public QueueFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QueueFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return childCount - 1 - drawingPosition;
    }
}
