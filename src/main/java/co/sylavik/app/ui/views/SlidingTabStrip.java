/*
 * Draws a bar under the selected tab, using selectedPosition and selectionOffset, which the owning
 * layout sets. While the offset is above zero, the bar's edges move toward the next tab's edges by
 * that fraction, and its color blends toward the next tab's color. Each color comes from a tab
 * colorizer keyed by position. setWillNotDraw(false) makes the layout call onDraw at all.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside a SlidingTabLayout. It draws the selected tab's indicator under it,
 * sliding and blending towards the next tab while the pager scrolls.
 */
public class SlidingTabStrip extends LinearLayout {
    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
    /**
     * Opaque color used by the default colorizer's only entry.
     */
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;

    /** Indicator colors by tab position, repeating; used when no custom colorizer is set. */
    public static final class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        /**
         * Needs at least one color; positions wrap by modulo, so with two colors position 3 takes
         * the second.
         */
        public int[] indicatorColors;

        public int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }
    }

    public final SimpleTabColorizer defaultTabColorizer = new SimpleTabColorizer();
    public SlidingTabLayout.TabColorizer customTabColorizer;
    public int selectedPosition;
    public float selectionOffset;

    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint = new Paint();

    public SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw by default; without this the indicator would never draw.
        setWillNotDraw(false);
        // 3 dp in pixels, truncated toward zero by the cast.
        selectedIndicatorThickness =
                (int) (SELECTED_INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
        // One color, so every tab's indicator has the same default color.
        defaultTabColorizer.indicatorColors = new int[]{DEFAULT_SELECTED_INDICATOR_COLOR};
    }

    private int indicatorColor(int position) {
        SlidingTabLayout.TabColorizer colorizer =
                customTabColorizer != null ? customTabColorizer : defaultTabColorizer;
        if (colorizer instanceof SimpleTabColorizer) {
            return ((SimpleTabColorizer) colorizer).getIndicatorColor(position);
        }
        return defaultTabColorizer.getIndicatorColor(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        if (childCount > 0) {
            // A position past the last child gives null, and nothing is drawn.
            View selectedTitle = getChildAt(selectedPosition);
            if (selectedTitle == null) {
                return;
            }
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = indicatorColor(selectedPosition);

            // Only while scrolling toward a following tab; the last tab has none to move to.
            if (selectionOffset > 0f && selectedPosition < (childCount - 1)) {
                int nextColor = indicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor is passed first, so an offset of 1 gives the next tab's color.
                    color = blendColors(nextColor, color, selectionOffset);
                }
                // Slide the indicator between the two tabs by the scroll offset.
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation: left 0, next left 200, offset 0.25 gives 50.
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);
            // The bar fills the bottom selectedIndicatorThickness pixels of the strip.
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
        }
    }

    /** The ratio of color1 to color2: 1.0 gives color1 alone, 0.0 color2 alone. */
    private static int blendColors(int color1, int color2, float ratio) {
        // Weight of color2; the two weights add up to 1.
        final float inverseRation = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
        // Channels are truncated (red 255 and 0 at 0.5 gives 127), and Color.rgb makes the result
        // opaque whatever the inputs' alpha.
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
