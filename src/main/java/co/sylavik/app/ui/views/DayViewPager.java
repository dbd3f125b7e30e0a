package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The ritual screen's day pager: as tall as its tallest page and its padding when its height is wrap_content, and
 * with page changes slowed down by a scroll duration factor.
 */
public class DayViewPager extends ViewPager {
    private ScaledScroller scroller;

    public DayViewPager(Context context) {
        super(context);
    }

    public DayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Page changes take factor times as long as usual (3.0 is three times slower). */
    public void setScrollDurationFactor(double factor) {
        if (scroller == null) {
            // ViewPager keeps its scroller private; it is swapped for one that scales durations.
            try {
                Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                interpolatorField.setAccessible(true);
                scroller = new ScaledScroller(getContext(), (Interpolator) interpolatorField.get(null));
                scrollerField.set(this, scroller);
            } catch (ReflectiveOperationException e) {
                return;
            }
        }
        scroller.factor = factor;
    }

    /** Measures the pages again, for pages whose content changed height. */
    public void requestViewHeightCheck() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewPager adds the pages around the current one while it measures, so they are there to size from after it
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // the padding (the ritual screen's room for its Play button) comes on top of the pages
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    static final class ScaledScroller extends Scroller {
        double factor = 1.0;

        ScaledScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
