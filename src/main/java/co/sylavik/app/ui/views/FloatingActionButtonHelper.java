/*
 * Drives a floating action button's view: animated or instant show and hide, a background built as
 * a ripple over a tinted oval with an optional gradient ring, and pressed or focused elevation
 * through a state list animator. hide and its animation listener share the animating flag: the
 * listener sets it when the shrink starts and clears it on end or cancel. show treats a running
 * hide as a reason to show again. setBackground reaches through the host to the concrete button to
 * reset its padding.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import co.sylavik.app.R;
import animation.AnimationInterpolators;

public final class FloatingActionButtonHelper {
    public static final int[] PRESSED_ENABLED_STATE = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE = {android.R.attr.state_focused, android.R.attr.state_enabled};
    /**
     * An empty state set matches every state, so setElevation adds it last as the fallback entry.
     */
    public static final int[] ENABLED_STATE = new int[0];
    /**
     * True only while the hide animation runs; the hide listener sets and clears it, not hide
     * itself.
     */
    public boolean animating;
    public Drawable shapeDrawable;
    public RippleDrawable rippleDrawable;
    public GradientRingDrawable borderDrawable;
    public final View view;
    public final ShadowHost host;
    /**
     * Stays null in edit mode, and a null interpolator makes the elevation animators run linearly.
     */
    public androidx.interpolator.view.animation.FastOutSlowInInterpolator motionInterpolator;

    public FloatingActionButtonHelper(View view, FloatingActionButton.ShadowHostImpl host) {
        this.view = view;
        this.host = host;
        if (!view.isInEditMode()) {
            this.motionInterpolator = AnimationInterpolators.MOTION;
        }
    }

    public final void hide(boolean animate, VisibilityListener listener) {
        // Calls made while the hide animation is running are ignored. show() runs while this flag
        // is set.
        if (!this.animating) {
            View view = this.view;
            // 0 is View.VISIBLE; a view that is already hidden is left alone.
            if (view.getVisibility() == 0) {
                if (animate) {
                    // Animates only once the view has been laid out and outside the layout editor;
                    // otherwise control falls through to the instant GONE below.
                    if (androidx.core.view.ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                        // Stops any running show animation so the two animations do not fight over
                        // scale and alpha.
                        view.animate().cancel();
                        // Shrinks to half scale and fades to transparent over 200 ms.
                        view.animate().scaleX(0.5f).scaleY(0.5f).alpha(0.0f).setDuration(200).setInterpolator(AnimationInterpolators.MOTION).setListener(new AnimatorListenerAdapter() {
                            // Records a cancel because onAnimationEnd also runs after one, and a
                            // show that interrupted the hide must not have its view set to GONE.
                            private boolean cancelled;

                            @Override
                            public final void onAnimationCancel(Animator a) {
                                FloatingActionButtonHelper.this.animating = false;
                                this.cancelled = true;
                            }

                            @Override
                            public final void onAnimationEnd(Animator a) {
                                FloatingActionButtonHelper.this.animating = false;
                                if (!this.cancelled) {
                                    // 8 is View.GONE, applied only when the shrink ran to
                                    // completion.
                                    FloatingActionButtonHelper.this.view.setVisibility(8);
                                }
                            }

                            @Override
                            public final void onAnimationStart(Animator a) {
                                FloatingActionButtonHelper.this.animating = true;
                                // Keeps the view VISIBLE for the whole shrink.
                                FloatingActionButtonHelper.this.view.setVisibility(0);
                            }
                        });
                        return;
                    }
                }
                // Instant hide, reached when animate is false or the view cannot animate yet.
                view.setVisibility(8);
            }
        }
    }

    /**
     * Rebuilds the whole background on every call, so borderDrawable and shapeDrawable always
     * describe the current background.
     */
    public final void setBackground(ColorStateList colorStateList, PorterDuff.Mode mode, int rippleColor, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL; a white fill lets the tint list alone decide the
        // colour.
        drawable.setShape(1);
        drawable.setColor(-1);
        this.shapeDrawable = drawable;
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, colorStateList);
        if (mode != null) {
            androidx.core.graphics.drawable.DrawableCompat.setTintMode(this.shapeDrawable, mode);
        }
        Drawable rippleContent;
        if (borderWidth > 0) {
            Resources resources = this.view.getResources();
            GradientRingDrawable ringDrawable = new GradientRingDrawable(null);
            int topOuterColor = resources.getColor(R.color.design_fab_stroke_top_outer_color);
            int topInnerColor = resources.getColor(R.color.design_fab_stroke_top_inner_color);
            int endInnerColor = resources.getColor(R.color.design_fab_stroke_end_inner_color);
            int endOuterColor = resources.getColor(R.color.design_fab_stroke_end_outer_color);
            GradientRingDrawable.RingState state = ringDrawable.state;
            state.colorStart = topOuterColor;
            state.colorMidTop = topInnerColor;
            state.colorMidBottom = endInnerColor;
            state.colorEnd = endOuterColor;
            float width = borderWidth;
            // Stroke work happens only when the width changes: the stroke is 1.3333 times the
            // border, so a 3 px border gives a 4 px stroke, and the state is marked dirty.
            if (state.ringWidth != width) {
                state.ringWidth = width;
                state.paint.setStrokeWidth(width * 1.3333F);
                ringDrawable.state.dirty = true;
                ringDrawable.invalidateSelf();
            }
            // The ring takes the same tint list as the oval.
            ringDrawable.setRingTint(colorStateList);
            this.borderDrawable = ringDrawable;
            // The ring is the first layer, so the oval is drawn on top of it.
            rippleContent = new LayerDrawable(new Drawable[]{this.borderDrawable, this.shapeDrawable});
        } else {
            this.borderDrawable = null;
            rippleContent = this.shapeDrawable;
        }
        // With a null mask, the ripple is bounded by its content layers.
        this.rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), rippleContent, null);
        this.host.setBackgroundDrawable(this.rippleDrawable);
        // The cast assumes the host is a ShadowHostImpl; with the shadow padding zeroed, each
        // side's padding is just contentPadding.
        FloatingActionButton button = ((FloatingActionButton.ShadowHostImpl) this.host).button;
        button.shadowPadding.set(0, 0, 0, 0);
        int padding = button.contentPadding + 0;
        button.setPadding(padding, padding, padding, padding);
    }

    /**
     * Pressed-enabled or focused-enabled states animate translationZ up to elevation; every other
     * state animates it back to 0.
     */
    public final void setElevation(float elevation) {
        StateListAnimator stateListAnimator = new StateListAnimator();
        View view = this.view;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationZ", new float[]{elevation});
        objectAnimator.setInterpolator(this.motionInterpolator);
        stateListAnimator.addState(PRESSED_ENABLED_STATE, objectAnimator);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "translationZ", new float[]{elevation});
        objectAnimator2.setInterpolator(this.motionInterpolator);
        stateListAnimator.addState(FOCUSED_ENABLED_STATE, objectAnimator2);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(view, "translationZ", new float[]{0.0f});
        objectAnimator3.setInterpolator(this.motionInterpolator);
        stateListAnimator.addState(ENABLED_STATE, objectAnimator3);
        StateListAnimator existing = view.getStateListAnimator();
        if (existing != null) {
            // Ends any transition the old animator is running before it is replaced, so
            // translationZ is not left partway.
            existing.jumpToCurrentState();
        }
        view.setStateListAnimator(stateListAnimator);
    }

    /**
     * Runs only when the view is not VISIBLE or a hide is running. listener must be a
     * FloatingActionButton.VisibilityCallback holding a ShownActionListener, or the casts fail.
     */
    public final void show(boolean animate, VisibilityListener listener) {
        View view = this.view;
        if (view.getVisibility() != 0 || this.animating) {
            if (animate) {
                if (androidx.core.view.ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                    view.animate().cancel();
                    // Starts from the same values the hide animation ends at, so a show that
                    // interrupts a half-run hide still grows from small and transparent.
                    view.setAlpha(0.0f);
                    view.setScaleY(0.5f);
                    view.setScaleX(0.5f);
                    view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(200).setInterpolator(AnimationInterpolators.MOTION).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator a) {
                            if (listener != null) {
                                ((ShownActionListener) ((FloatingActionButton.VisibilityCallback) listener).listener).action.run();
                            }
                        }

                        @Override
                        public final void onAnimationStart(Animator a) {
                            // The view may be GONE before this, so it is made VISIBLE as the grow
                            // starts.
                            FloatingActionButtonHelper.this.view.setVisibility(0);
                        }
                    });
                    return;
                }
            }
            // Instant path: stop any animation, then reset to fully visible at full scale before
            // running the callback.
            view.animate().cancel();
            view.setVisibility(0);
            view.setAlpha(1.0f);
            view.setScaleY(1.0f);
            view.setScaleX(1.0f);
            if (listener != null) {
                ((ShownActionListener) ((FloatingActionButton.VisibilityCallback) listener).listener).action.run();
            }
        }
    }

    /**
     * Marker type with no members; show casts it to FloatingActionButton.VisibilityCallback to
     * reach the action.
     */
    public interface VisibilityListener {}
}
