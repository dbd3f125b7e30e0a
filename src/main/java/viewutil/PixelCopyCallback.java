package viewutil;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the copied bitmap on when the window copy succeeded, or null when it failed.
 */
public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1<Bitmap, Unit> continuation;
    public final Bitmap bitmap;

    public PixelCopyCallback(Function1<Bitmap, Unit> continuation, Bitmap bitmap) {
        this.continuation = continuation;
        this.bitmap = bitmap;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        continuation.invoke(copyResult == PixelCopy.SUCCESS ? bitmap : null);
    }
}
