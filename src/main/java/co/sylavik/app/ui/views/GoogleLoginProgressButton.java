/*
 * A white sign-in button that can fade to grey and draw a turning arc near its right edge.
 * Clearing loading is enough to stop the spinner: the animator's update listener redraws only
 * while loading is true, and otherwise cancels its own animator on the next frame. onDraw draws
 * the arc over the button's normal text and icon. Detaching also cancels the animator.
 */
package co.sylavik.app.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.ui.util.DimensionUtils;
import co.thefab.mind.R;

/**
 * The "continue with Google" button of the login screen. While signing in (loading, set by the
 * screen) its background fades to grey (transitionDrawable) and a spinner turns at its end
 * (progressAnimator); the screen reverses both when the sign-in ends.
 */
public class GoogleLoginProgressButton extends AppCompatButton {
    public boolean loading;
    public final TransitionDrawable transitionDrawable;
    public final ValueAnimator progressAnimator;
    private final Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF spinnerBounds = new RectF();
    private float spinnerAngle;

    public GoogleLoginProgressButton(Context context) {
        this(context, null);
    }

    public GoogleLoginProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        transitionDrawable = new TransitionDrawable(new Drawable[] {
                new ColorDrawable(Color.WHITE), new ColorDrawable(Color.rgb(0xe0, 0xe0, 0xe0))});
        // With cross-fade the white layer fades out while the grey fades in; without it the grey
        // would only be drawn over an opaque white layer.
        transitionDrawable.setCrossFadeEnabled(true);
        setBackground(transitionDrawable);
        setText(R.string.login_continue_google);
        setTextColor(Color.rgb(0x40, 0x40, 0x40));
        setGravity(Gravity.CENTER);
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_google_login);
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        setCompoundDrawablePadding(DimensionUtils.dpToPx(8));
        spinnerPaint.setStyle(Paint.Style.STROKE);
        spinnerPaint.setStrokeWidth(DimensionUtils.dpToPx(2));
        spinnerPaint.setStrokeCap(Paint.Cap.ROUND);
        spinnerPaint.setColor(Color.rgb(0x42, 0x85, 0xf4));
        // The linear interpolator turns the arc's start angle at a steady 360 degrees per second,
        // repeating until cancelled.
        progressAnimator = ValueAnimator.ofFloat(0f, 360f);
        progressAnimator.setDuration(1000);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            spinnerAngle = (Float) animation.getAnimatedValue();
            if (loading) {
                invalidate();
            } else {
                // Self-cancel when loading is false, so a spinner left running after the sign-in
                // ends stops without any other call.
                animation.cancel();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            // The spinner's square is 40% of the height and vertically centred. For example, a 300
            // x 50 px button with 16 px right padding gives size 20, right = 300 - 16 - 10 = 274,
            // and a box from 254 to 274 horizontally and from 15 to 35 vertically.
            float size = getHeight() * 0.4f;
            float right = getWidth() - getPaddingRight() - size / 2f;
            float top = (getHeight() - size) / 2f;
            spinnerBounds.set(right - size, top, right, top + size);
            // An open 270-degree stroke starting at the animated angle, so a quarter gap turns
            // with it.
            canvas.drawArc(spinnerBounds, spinnerAngle, 270f, false, spinnerPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating animator once the view leaves the window.
        progressAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
