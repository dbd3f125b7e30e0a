/*
 * Button that, after the normal measure, becomes square by shrinking its longer side to the length
 * of its shorter one. A side whose measure spec mode is EXACTLY keeps its measured size. If either
 * measured size is zero, both sizes are kept as measured.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WeekButton extends androidx.appcompat.widget.AppCompatButton {

    public WeekButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setSuggestedWidth(int width) {
    }

    /**
     * For example, a measure of 120 wide by 80 high becomes 80x80 when the width mode is AT_MOST,
     * but stays 120x80 when the width mode is EXACTLY.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        if (height > 0 && width > 0) {
            if (width < height) {
                // Shrink the larger side to make the button square unless it is fixed exactly
                if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
                    height = width;
                }
            } else if (height < width) {
                if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
                    width = height;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
