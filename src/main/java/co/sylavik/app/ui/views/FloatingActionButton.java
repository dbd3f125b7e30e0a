package co.sylavik.app.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

/**
 * A round button with an icon in its middle, in a normal (56dp) or mini (40dp) size. It shows and
 * hides with a scale and fade animation, and keeps its click listener so that a label next to it
 * can forward clicks (handleClick).
 */
public class FloatingActionButton extends ImageButton {
    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;
    private static final int ICON_SIZE_DP = 24;

    public final Rect shadowPadding = new Rect();
    public int contentPadding;
    public int size = SIZE_NORMAL;
    private final FloatingActionButtonHelper helper;
    private OnClickListener clickListener;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new FloatingActionButtonHelper(this, new ShadowHostImpl());
        setScaleType(ScaleType.CENTER);
        updateContentPadding();
        helper.setBackground(ColorStateList.valueOf(resolveAccentColor(context)), null,
                Color.argb(0x40, 0xff, 0xff, 0xff), 0);
        helper.setElevation(dp(6));
    }

    /** A label next to a menu button forwards its clicks here. */
    public static void handleClick(FloatingActionButton button, View view) {
        OnClickListener listener = button.getOnClickListener();
        if (listener != null) {
            listener.onClick(button);
        }
    }

    public void setSize(int size) {
        if (this.size != size) {
            this.size = size;
            updateContentPadding();
            requestLayout();
        }
    }

    public OnClickListener getOnClickListener() {
        return clickListener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        super.setOnClickListener(listener);
    }

    /** Shows a picture filling the whole round button instead of a centred icon. */
    public void setFullImageDrawable(Drawable drawable) {
        setScaleType(ScaleType.CENTER_CROP);
        setPadding(0, 0, 0, 0);
        setImageDrawable(drawable);
    }

    public void show(boolean animate) {
        helper.show(animate, null);
    }

    public void hide(boolean animate) {
        helper.hide(animate, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = getDiameter();
        int width = resolveSize(diameter + shadowPadding.left + shadowPadding.right, widthMeasureSpec);
        int height = resolveSize(diameter + shadowPadding.top + shadowPadding.bottom, heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    public int getDiameter() {
        return (int) dp(size == SIZE_MINI ? 40 : 56);
    }

    private void updateContentPadding() {
        contentPadding = (getDiameter() - (int) dp(ICON_SIZE_DP)) / 2;
        setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.DKGRAY;
    }

    /** Draws the helper's background layers into this button. */
    public final class ShadowHostImpl implements ShadowHost {
        public final FloatingActionButton button = FloatingActionButton.this;

        @Override
        public void setBackgroundDrawable(Drawable background) {
            FloatingActionButton.super.setBackgroundDrawable(background);
        }
    }

    /** Hands the helper what to run once the button is shown. */
    public static final class VisibilityCallback implements FloatingActionButtonHelper.VisibilityListener {
        public final Object listener;

        public VisibilityCallback(ShownActionListener listener) {
            this.listener = listener;
        }
    }
}
