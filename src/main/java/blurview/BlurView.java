package blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows a blurred copy of what the window draws behind it. Before each frame the window's root is
 * drawn, scaled down, into a small bitmap, which is then box-blurred; subclasses decide how the
 * result is painted through drawBlur.
 */
public class BlurView extends View {
    private static final int DOWNSAMPLE_FACTOR = 4;
    private static final int BLUR_RADIUS = 6;

    /** Painted over the blur, e.g. a translucent white; transparent by default. */
    public int overlayColor = 0x00000000;

    private Bitmap blurredBitmap;
    private Canvas blurringCanvas;
    private boolean capturing;
    private int blurredHash;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect sourceRect = new Rect();
    private final Rect targetRect = new Rect();

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        captureBehind();
        return true;
    };

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getRootView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getRootView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        super.onDetachedFromWindow();
    }

    private void captureBehind() {
        int width = getWidth() / DOWNSAMPLE_FACTOR;
        int height = getHeight() / DOWNSAMPLE_FACTOR;
        if (width <= 0 || height <= 0 || capturing) {
            return;
        }
        if (blurredBitmap == null || blurredBitmap.getWidth() != width || blurredBitmap.getHeight() != height) {
            blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            blurringCanvas = new Canvas(blurredBitmap);
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        View root = getRootView();
        blurredBitmap.eraseColor(0);
        int save = blurringCanvas.save();
        blurringCanvas.scale(1f / DOWNSAMPLE_FACTOR, 1f / DOWNSAMPLE_FACTOR);
        blurringCanvas.translate(-location[0], -location[1]);
        // This view is left out of its own capture.
        capturing = true;
        try {
            root.draw(blurringCanvas);
        } finally {
            capturing = false;
            blurringCanvas.restoreToCount(save);
        }
        // Redrawn only when the blur changed, so a still window settles.
        int hash = boxBlur(blurredBitmap, BLUR_RADIUS);
        if (hash != blurredHash) {
            blurredHash = hash;
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Skipped while the window is drawn into the blur bitmap.
        if (!capturing) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBlur(canvas, blurredBitmap, overlayColor);
    }

    /** Sets the color painted over the blur and redraws. */
    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    /** Paints the blurred bitmap stretched over the view, then the overlay color. */
    public void drawBlur(Canvas canvas, Bitmap bitmap, int overlayColor) {
        if (bitmap != null) {
            sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            targetRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, sourceRect, targetRect, paint);
        }
        canvas.drawColor(overlayColor);
    }

    /** A horizontal then a vertical running-average pass over the bitmap's pixels; gives their hash. */
    static int boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return java.util.Arrays.hashCode(pixels);
    }

    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
