package circle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that crops the image to the circle centred in it, when the builder
 * asks for a circle; otherwise the image is left as it is.
 */
public final class CircleTransformation implements Transformation {

    private final boolean circle;

    public CircleTransformation(CircleTransformationBuilder builder) {
        this.circle = builder.circle;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (!circle) {
            return source;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader is shifted so the middle square of the source is drawn.
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "circle(" + circle + ")";
    }
}
