package transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

/**
 * A Picasso transformation that rounds the corners of the loaded image, each by its own radius
 * (top left, top right, bottom right, bottom left); the rest of the image is kept as it is.
 */
public final class RoundedTransform implements Transformation {
    private final float[] radii;

    public RoundedTransform(RadiiBuilder builder) {
        this.radii = builder.radii.clone();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap output = Bitmap.createBitmap(width, height, config);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Path radii come in x/y pairs, corner by corner.
        float[] pathRadii = new float[8];
        for (int i = 0; i < 4; i++) {
            pathRadii[2 * i] = radii[i];
            pathRadii[2 * i + 1] = radii[i];
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), pathRadii, Path.Direction.CW);
        new Canvas(output).drawPath(path, paint);

        if (output != source) {
            source.recycle();
        }
        return output;
    }

    /** Picasso caches transformed images by this key, so it names the radii. */
    @Override
    public String key() {
        return "rounded" + Arrays.toString(radii);
    }
}
