package app.core;

import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Map;

import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;

/**
 * Singleton that posts runnables to a handler bound to {@link Looper#getMainLooper()}.
 * <p>
 * The handler is created lazily on first use.
 */
public final class MainThreadDispatcher extends BaseLayer {

    /**
     * Shared mode 0 executor, so tasks given to it go to this singleton's task executor.
     */
    final public static DispatchExecutor executor = new DispatchExecutor(0);
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile MainThreadDispatcher instance;

    public final HandlerHolder handlerHolder;

    public MainThreadDispatcher() {
        super(0);
        handlerHolder = new HandlerHolder();
    }

    /**
     * Lock-free once created. The second null check inside the lock stops two racing threads from
     * each building an instance.
     */
    public static MainThreadDispatcher getInstance() {
        if (instance != null)
            return instance;

        synchronized (MainThreadDispatcher.class) {
            if (instance == null) {
                instance = new MainThreadDispatcher();
            }
        }
        return instance;
    }

    /**
     * Posts a {@link Runnable} to be executed on the Android main (UI) thread.
     *
     * @param runnable the code block to execute on the main thread; must not be {@code null}
     */
    public void postToMainThread(Runnable runnable) {
        // The handler is created once, under the holder's lock, with the same double-checked
        // pattern. The post itself happens outside the lock.
        if (handlerHolder.mainHandler == null) {
            synchronized (handlerHolder.lock) {
                if (handlerHolder.mainHandler == null) {
                    handlerHolder.mainHandler = HandlerHolder.createHandler(
                            Looper.getMainLooper());
                }
            }
        }

        handlerHolder.mainHandler.post(runnable);
    }

    // The drawing and text operations of the base class are not supported by this dispatcher.

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTypeface(Typeface tf, boolean bold) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearShadow() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTextStyle(TextStyle s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFontName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getText() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long measure(ViewGroup container, TextMeasurer measurer, TextStyle baseStyle, TextStyle defaultStyle) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Path createPath(float p1, float p2, float p3, float p4) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map getFontFeatures() {
        throw new UnsupportedOperationException();
    }

}
