/*
 * Kotlin one-argument callback that receives a view after layout and adjusts MotivatorFragment
 * according to the mode fixed at construction. It either reveals the done block or extends the
 * content's bottom padding. It always returns Unit, so it can be used where Kotlin expects a
 * function returning Unit.
 */
package co.sylavik.app.ui.screen.skilllevel;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import views.ViewVisibility;

public final class MotivatorLayoutListener implements Function1 {

    public final MotivatorFragment fragment;
    public final int mode;

    public MotivatorLayoutListener(MotivatorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // Mode 0 handles the done block once the view is tall enough; any other mode pads the content by the view's height.
    @Override
    public Object invoke(Object o) {
        final View targetView = (View) o;
        switch (mode) {

            case 0:
                // The block is shown when scrollDistance is at most the view height, for example
                // 400 against a 600 px view. This listener never hides it.
                if (fragment.scrollDistance <= targetView.getHeight()) {
                    ViewVisibility.show(fragment.doneBlock);
                }
                break;
            default:
                // The padding is added to the existing bottom padding, not set, so calls
                // accumulate: two calls with a 100 px view add 200 px.
                fragment.contentLinearLayout.setPadding(
                        fragment.contentLinearLayout.getPaddingStart(),
                        fragment.contentLinearLayout.getPaddingTop(),
                        fragment.contentLinearLayout.getPaddingEnd(),
                        fragment.contentLinearLayout.getPaddingBottom() + targetView.getHeight()
                );
                break;

        }
        return Unit.INSTANCE;
    }
}
