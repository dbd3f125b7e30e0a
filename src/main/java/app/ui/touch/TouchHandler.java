/*
 * One touch listener whose kind picks the behaviour for its target object. Kinds 0 to 2 forward
 * the touch to an activity or clear focus or the keyboard and report it unhandled, and kind 3
 * closes a FAB menu and consumes the touch. Kind 4 drives a fingerprint press animation, and any
 * other kind passes the event to a gesture detector taken from a supplier.
 */
package app.ui.touch;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.alnotra.FingerprintAnimator;
import app.alnotra.StartAnimationAction;
import app.alnotra.ThirdPhaseAction;
import app.onboarding2.OnboardingSignContractFragment;
import app.ui.dialogs2.MainFabController;

import co.sylavik.app.ui.screen.createhabit.CreateMedFragment;
import co.sylavik.app.ui.screen.createritual.CreateRitualFragment;

import java.util.function.Supplier;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch and therefore the type that target is cast to.
     */
    public final int kind;
    public final Object target;

    public TouchHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object obj = this.target;
        boolean handled = true;
        switch (kind) {
            case 0:
                // Re-dispatches the event to the activity found from the view's context and
                // returns false whether or not an activity was found.
                View touchView = (PassThroughTouchView) obj;
                Context context = touchView.getContext();
                Activity activity = PassThroughTouchView.findActivity(context);
                if (activity != null) {
                    activity.dispatchTouchEvent(motionEvent);
                    return false;
                }
                return false;
            case 1:
                CreateMedFragment.clearNameFocus((CreateMedFragment) obj);
                return false;
            case 2:
                CreateRitualFragment.hideKeyboardIfFocused((CreateRitualFragment) obj);
                return false;
            case 3:
                ((MainFabController) obj).fabMenu.close(true);
                return true;
            case 4:
                OnboardingSignContractFragment onboardingSignContractFragment = (OnboardingSignContractFragment) obj;
                int actionMasked = motionEvent.getActionMasked();
                // Action 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL: down sets pending and
                // starts phase 2 over 1500 ms, returning true; up or cancel reverses a pending
                // press with phase 0 over 300 ms and returns false; other actions return true.
                if (actionMasked != 0) {
                    if (actionMasked == 1 || actionMasked == 3) {
                        if (onboardingSignContractFragment.getPending()) {
                            onboardingSignContractFragment.setPending(false);
                            FingerprintAnimator fingerprintAnimator = onboardingSignContractFragment.fingerprintAnimator;
                            fingerprintAnimator.animatePhase(0, 300, 0, fingerprintAnimator.getScaleInterpolator(), new StartAnimationAction(fingerprintAnimator));
                        }
                        handled = false;
                    }
                    return handled;
                }
                onboardingSignContractFragment.setPending(true);
                FingerprintAnimator fingerprintAnimator2 = onboardingSignContractFragment.fingerprintAnimator;
                fingerprintAnimator2.animatePhase(2, 1500, 0, fingerprintAnimator2.getAlphaInterpolator(), new ThirdPhaseAction(fingerprintAnimator2));
                return handled;
            default:
                Supplier supplier = (Supplier) obj;
                // The detector is fetched from the supplier on every touch, and its onTouchEvent
                // result becomes the return value.
                androidx.core.view.GestureDetectorCompat detector = (androidx.core.view.GestureDetectorCompat) supplier.get();
                return detector.onTouchEvent(motionEvent);
        }
    }
}
