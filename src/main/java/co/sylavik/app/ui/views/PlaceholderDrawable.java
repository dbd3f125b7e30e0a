package co.sylavik.app.ui.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A shape filled with one colour and a text centred on it, shown in place of a missing photo
 * (the profile shows the user's name on it).
 */
public final class PlaceholderDrawable extends ShapeDrawable {
    public final Paint textPaint;
    public final String text;

    public PlaceholderDrawable(Builder builder) {
        super(builder.shape);
        this.text = builder.text;
        getPaint().setColor(builder.color);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(builder.fontSize);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (text == null) {
            return;
        }
        Rect bounds = getBounds();
        // Centred both ways: the baseline sits half the text height below the middle.
        float x = bounds.exactCenterX();
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }

    /** The drawable's settings; fields are set one by one, then passed to the constructor. */
    public static final class Builder {
        public String text;
        public int color = Color.GRAY;
        public int textColor = Color.WHITE;
        public Typeface font = Typeface.DEFAULT;
        public int fontSize = 12;
        public Shape shape = new RectShape();
    }
}
