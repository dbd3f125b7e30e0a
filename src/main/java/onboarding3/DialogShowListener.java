/*
 * Does work chosen by type once the dialog is shown. Type 0 starts the goal view's progress
 * animation. Any other value colors an HMS picker dialog's buttons and hands its positive button
 * to the picker.
 */
package onboarding3;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;

import analytics3.HmsPickerDialog;

import app.shake.CommonUtils;

import co.sylavik.app.ui.views.AnimatedGoalView;
import co.sylavik.app.ui.views.pickers.hmspicker.HmsPicker;
import co.sylavik.shared.Ln;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final KeyEvent.Callback target;

    public DialogShowListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (type) {
            case 0: {
                // target must match type, or this cast throws ClassCastException.
                final AnimatedGoalView view = (AnimatedGoalView) target;
                // Checks view.initialized before animating toward view.targetValue.
                CommonUtils.checkStateMessage(view.initialized, "Call init(...) before starting animation.");
                view.animateProgress(300, view.targetValue);
                Ln.i("AnimatedGoalView", "Successfully starting animation.");
                return;
            }
            default: {
                final HmsPickerDialog pickerDialog = (HmsPickerDialog) target;
                // Fetched in onShow, once the dialog is showing and its buttons exist.
                final Button positiveButton = pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                final HmsPicker picker = pickerDialog.picker;
                final int color = pickerDialog.color;
                picker.setSetTextColor(color);
                picker.setSetButton(positiveButton);
                pickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
                return;
            }
        }
    }
}
