/*
 * A WebView that passes only its new height to an optional listener whenever the framework reports
 * a size change. The width and old dimensions are not forwarded.
 */
package co.sylavik.app.ui.screen.skilllevel;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewSizeObservable extends WebView {

    public OnSizeChangeListener sizeChangeListener;

    public WebViewSizeObservable(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        // The superclass call runs first, so WebView's own resize handling finishes before the
        // listener reacts.
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        // With no listener set, the size change is not forwarded anywhere.
        if (this.sizeChangeListener != null) {
            this.sizeChangeListener.onSizeChanged(newHeight);
        }

    }

    /**
     * A listener interface that is notified with the new height when the WebView size changes.
     */
    public interface OnSizeChangeListener {
        void onSizeChanged(int newHeight);
    }

    /*
     * Set the SizeChangeListener
     */
    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        // Only one listener is held, so a second call replaces the first, and passing null
        // detaches it.
        this.sizeChangeListener = listener;
    }
}
