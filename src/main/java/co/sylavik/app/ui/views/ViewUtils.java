/*
 * Static view helpers: set margins or padding on chosen sides by a side code, fade views in and
 * out, tint drawables, set a view's height, set a background colour or tint, and simulate a click
 * that climbs the parent chain. applyMarginSide and setPaddingSide share the side codes: 0 left, 1
 * top, 2 right, 3 bottom, 4 top and bottom, 5 left and right, 6 all; any other code changes
 * nothing.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import animation.AnimationInterpolators;
import co.sylavik.shared.Ln;
import completion.GlowButtonAnimationListener;

public final class ViewUtils {
    private static final String TAG = "ViewUtils";

    /**
     * Changes the params in place without requesting layout; setMargin adds the requestLayout.
     */
    public static void applyMarginSide(ViewGroup.MarginLayoutParams mlp, int side, int margin) {
        switch (side) {
            case 0:
                mlp.leftMargin = margin;
                return;
            case 1:
                mlp.topMargin = margin;
                return;
            case 2:
                mlp.rightMargin = margin;
                return;
            case 3:
                mlp.bottomMargin = margin;
                return;
            case 4:
                mlp.topMargin = margin;
                mlp.bottomMargin = margin;
                return;
            case 5:
                mlp.leftMargin = margin;
                mlp.rightMargin = margin;
                return;
            case 6:
                mlp.leftMargin = margin;
                mlp.rightMargin = margin;
                mlp.topMargin = margin;
                mlp.bottomMargin = margin;
                return;
            default:
                return;
        }
    }

    public static void fadeIn(View target, long duration, int delay, GlowButtonAnimationListener listener) {
        // Acts only on a view that is not VISIBLE; it starts fully transparent and is made VISIBLE
        // first so the fade is seen from the beginning.
        if (target.getVisibility() != 0) {
            target.setAlpha(0.0f);
            target.setVisibility(0);
            // The delay runs before the fade starts; the listener receives the animation
            // callbacks.
            target.animate().setDuration(duration).alpha(1.0f).setListener(listener).setInterpolator(AnimationInterpolators.FADE_IN).setStartDelay((long) delay).start();
        }
    }

    public static void fadeOut(View target) {
        // Acts only on VISIBLE views. The start delay is reset to 0 because a view's
        // ViewPropertyAnimator keeps a delay set earlier, for example by fadeIn.
        if (target.getVisibility() == 0) {
            target.animate().setDuration(300).alpha(0.0f).setStartDelay(0).setInterpolator(AnimationInterpolators.FADE_OUT).setListener(new HideOnEndListener(target)).start();
        }
    }

    public static Drawable getTintedDrawable(Context context, @DrawableRes int drawableRes, @ColorRes int colorTint) {
        // Resolves the drawable and colour resources through ContextCompat, then tints a mutated
        // drawable.
        return tintDrawable(androidx.core.content.ContextCompat.getDrawable(context, drawableRes), androidx.core.content.ContextCompat.getColor(context, colorTint));
    }

    public static void setMargin(View view, int side, int margin) {
        // Skips a null view and layout params that are not MarginLayoutParams; requestLayout makes
        // the new margins take effect.
        if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            applyMarginSide((ViewGroup.MarginLayoutParams) view.getLayoutParams(), side, margin);
            view.requestLayout();
        }
    }

    /**
     * Only the sides named by the code change; the other sides keep their current padding.
     */
    public static void setPaddingSide(View view, int side, int padding) {
        switch (side) {
            case 0:
                view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                return;
            case 1:
                view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
                return;
            case 2:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), padding, view.getPaddingBottom());
                return;
            case 3:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
                return;
            case 4:
                view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
                return;
            case 5:
                view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
                return;
            case 6:
                view.setPadding(padding, padding, padding, padding);
                return;
            default:
                return;
        }
    }

    public static void setViewHeight(int height, ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Views without LayoutParams only get a logged warning; setLayoutParams applies the new
        // height and triggers a new layout.
        if (params != null) {
            params.height = height;
            imageView.setLayoutParams(params);
            return;
        }
        Ln.w(TAG, "setViewHeight: View (%s) not attached - missing LayoutParams", imageView.getClass().getSimpleName());
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() keeps the tint from spreading to other drawables that share the same state;
        // callers must use the returned drawable.
        Drawable d = drawable.mutate();
        androidx.core.graphics.drawable.DrawableCompat.setTint(d, color);
        return d;
    }

    /**
     * The view is marked pressed and stays pressed for 100 ms. performClick is then tried on the
     * view and on up to maxParentLevel ancestors, stopping at the first one that handles it; with
     * maxParentLevel 1, the view and its parent are tried.
     */
    public static void simulateClick(int maxParentLevel, View view) {
        if (view != null) {
            view.setPressed(true);
            View parentTmp = view;
            int parentCount = 0;
            while (parentCount <= maxParentLevel && !parentTmp.performClick()) {
                parentTmp = (View) parentTmp.getParent();
                parentCount++;
            }
            view.postDelayed(() -> view.setPressed(false), 100);
        }
    }

    public static void setBackgroundColor(@ColorInt int color, View view) {
        // Replaces the whole background with a plain colour, dropping any shape, ripple or tint
        // list it had.
        view.setBackground(new ColorDrawable(color));
    }

    public static void setBackgroundTint(@ColorInt int color, View view) {
        // FloatingActionButton takes the tint through its own setBackgroundTintList; other views
        // take it through the View method.
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        view.refreshDrawableState();
    }
}
