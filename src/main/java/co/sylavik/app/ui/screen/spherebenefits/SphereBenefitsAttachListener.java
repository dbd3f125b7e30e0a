package co.sylavik.app.ui.screen.spherebenefits;

import android.view.View;

/**
 * Keeps the upgrade card's reveal repeating only while its layout is in a window: leaving the
 * window stops the 30 s repeats of SphereBenefitsAnimationListener, coming back allows them again.
 */
public final class SphereBenefitsAttachListener implements View.OnAttachStateChangeListener {
    public final SphereBenefitsActivity.SphereBenefitsFragment fragment;

    public SphereBenefitsAttachListener(SphereBenefitsActivity.SphereBenefitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        fragment.repeatAnimation = true;
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        fragment.repeatAnimation = false;
    }
}
