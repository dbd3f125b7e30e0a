package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

import app.animation2.ResourceUtils;

/**
 * What the alarm screens need of a ritual's image: its bundled drawable, how it is laid out and
 * its dominant colour.
 */
public final class ImageResolver {

    /** How an image fills its view: the ritual header art is scaled to fit, pictures are cropped. */
    public enum ScaleType {
        SCALED,
        CROP
    }

    private ImageResolver() {
    }

    public static ScaleType getScaleType(String image) {
        return RitualImages.find(image) != null ? ScaleType.SCALED : ScaleType.CROP;
    }

    /** The app's drawable for the image, or null when it has none. */
    public static ImageResource getImageResource(String image) {
        int resId = ResourceUtils.getImageResource(image);
        return resId == 0 ? null : new ImageResource(resId, null);
    }

    /** The dominant colour of the image's drawable; black when the app has no drawable for it. */
    public static int getDominantColor(Context context, String image) {
        ImageResource resource = getImageResource(image);
        if (resource == null) {
            return Color.BLACK;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource.resId);
        if (bitmap == null) {
            return Color.BLACK;
        }
        return Palette.from(bitmap).generate().getDominantColor(Color.BLACK);
    }
}
