package scroll;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * Scroll callbacks of a screen whose observable scroll/list view it registers itself with
 * (setScrollViewCallbacks(this)). Implementers get the offset and whether it is the first scroll;
 * the touch callbacks are optional.
 */
public interface MotivatorView extends ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll);

    @Override
    default void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        onScrollChanged(scrollY, firstScroll);
    }

    @Override
    default void onDownMotionEvent() {
    }

    @Override
    default void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
