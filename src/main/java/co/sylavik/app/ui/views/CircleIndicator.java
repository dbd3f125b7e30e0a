/*
 * Shows dots for one ViewPager at a time, through a single shared page-change listener.
 * setViewPager builds the dots from the adapter's count at the moment it is called. After that,
 * select only changes each dot's alpha, so the number of dots is read just once per setViewPager
 * call.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a view pager; the current page's dot is opaque, the others
 * faded.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;

    /**
     * Kept as one instance so that the same object can be removed from a previous pager.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows one dot per page of viewPager's adapter and follows its page changes. */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks the old pager so its page changes stop driving these dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        removeAllViews();
        // A pager with no adapter gets no dots.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // 6 dp in pixels; at density 2.75 this is 16.5, rounded to 17.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xffffffff);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            // Each side gets half a dot's width as margin, so neighbouring dots are one dot width
            // apart.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // The listener reports only later changes, so the current page is marked here.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the dot range leaves every dot faded.
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
