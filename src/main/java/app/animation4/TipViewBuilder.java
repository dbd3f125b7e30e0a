/*
 * Mutable builder for a ProgressFragment tip view: callers set the public fields, then call build,
 * which creates the view from context, copies each option onto it and returns it. Build converts
 * the target radius, tip radius and padding from dp to pixels, but passes the tip top margin
 * through unchanged. The color fields hold resource ids that build resolves against context, and a
 * null color leaves the view's own default in place. The built view is also kept in tipView.
 */
package app.animation4;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.util.DimensionUtils;
import app.ui.util.TextFormatter;

import text.StringUtils;

import co.thefab.mind.R;

import androidx.core.content.ContextCompat;

public final class TipViewBuilder {

    public ProgressFragment tipView;

    public Context context;
    public Integer textColor;
    public String text;
    /**
     * -1 means no string resource; any other value makes build load that string and overwrite
     * text.
     */
    public int textResId = -1;
    public SpannableString spannableText;
    public int delay;
    public boolean forceTop;
    public boolean forceBottom;
    public View target;
    public Integer backgroundColor;
    public Integer pointerColor;
    public boolean catchClicks;
    public boolean tipHighlighted;
    public int tipRadiusDp;
    public Integer tipBackgroundColor;
    public boolean defaultIconVisible = true;
    /**
     * Defaults to the shared TipClickAction instance, so build hands the view a callback unless a
     * caller replaces it.
     */
    public ProgressFragment.TipCallback callback =
        ProgressFragment.TipClickAction.INSTANCE;
    public boolean showPress = true;
    public FrameLayout.LayoutParams tipLayoutParams;
    public int tipTopMargin;
    public int padding;
    public boolean rectangleMask;
    public int targetRadius;
    public boolean closeButtonVisible;
    public boolean actionButtonVisible;
    public boolean removeOnTargetClick = true;
    public boolean centerGravity;
    public boolean isFullScreen;
    public boolean closeOnTouch;

    public TipViewBuilder() {
    }

    /**
     * Only this constructor sets context, which build needs to create the view and resolve strings
     * and colors.
     */
    public TipViewBuilder(Activity activity) {
        context = activity;
    }

    public ProgressFragment build() {
        tipView = new ProgressFragment(context);
        tipView.setId(R.id.tip_view);
        tipView.setTarget(target);
        tipView.setRectangleMask(rectangleMask);
        // Zero is passed straight through; any other dp value goes through dpToPx first.
        tipView.setTargetRadius(
            targetRadius == 0 ? 0 : DimensionUtils.dpToPx(
                targetRadius));
        tipView.setTipRadiusDp(
            tipRadiusDp == 0 ? 0 : DimensionUtils.dpToPx(
                tipRadiusDp));
        tipView.setIsFullScreen(isFullScreen);
        // Unlike the radii and padding, this margin is not converted from dp, and the zero check
        // leaves the value the same either way.
        tipView.setTipTopMargin(tipTopMargin == 0 ? 0 : tipTopMargin);
        tipView.setPadding(padding == 0 ? 0 : DimensionUtils.dpToPx(padding));
        tipView.setCallback(callback);
        tipView.setDelay(delay);
        tipView.setForceTop(forceTop);
        tipView.setForceBottom(forceBottom);
        tipView.setCatchClicks(catchClicks);
        tipView.tipHighlighted = tipHighlighted;
        tipView.setIsDefaultIconVisible(defaultIconVisible);
        tipView.setIsCloseButtonVisible(closeButtonVisible);
        tipView.setIsActionButtonVisible(actionButtonVisible);
        tipView.setShowPress(showPress);
        tipView.setRemoveOnTargetClick(removeOnTargetClick);
        tipView.closeOnTouch = closeOnTouch;

        if (centerGravity) {
            // This cast needs the tip text view to sit in a LinearLayout; other layout params
            // throw ClassCastException.
            LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) tipView.binding.tipTextView
                    .getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            tipView.binding.tipTextView.setLayoutParams(params);
        }

        // a string resource, when set, replaces the plain text
        if (textResId != -1) {
            text = context.getString(textResId);
        }
        // A non-null text wins over spannableText. An empty string sets nothing, and the message
        // layout is made visible only for non-empty text. Only a null text hands spannableText to
        // the view.
        if (text != null) {
            if (StringUtils.isNotEmpty(text)) {
                tipView.text = text;
                tipView.binding.messageLayout.setVisibility(View.VISIBLE);
                tipView.binding.messageView.setText(TextFormatter.INSTANCE.format(text));
            }
        } else {
            tipView.setText(spannableText);
        }

        if (textColor != null) {
            // ContextCompat turns the color resource id into a color int for this context.
            int color = ContextCompat.getColor(context, textColor);
            tipView.setTextColor(color);
        }

        if (tipBackgroundColor != null) {
            tipView.setTipBackgroundColor(
                ContextCompat.getColor(context, tipBackgroundColor));
        }

        if (backgroundColor != null) {
            tipView.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }

        if (pointerColor != null) {
            tipView.setPointerColor(ContextCompat.getColor(context, pointerColor));
        }

        if (tipLayoutParams != null) {
            tipView.setTipLayoutParams(tipLayoutParams);
        }

        return tipView;
    }
}
