/*
 * A single show listener whose work depends on kind, with target holding the object that work is
 * for. Kind 0 colours a GoalAcceptDialog's buttons, and 1 tells a CircleCoverPickerActivity that
 * its dialog appeared. Kind 2 has a CreateOrEditCircleFragment notify its activity, and 3 runs a
 * MessageDialogBuilder's own show listener and analytics. Any other value treats target as a
 * TimePickerDialog.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.circles.create.CircleCoverPickerActivity;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleFragment;
import analytics.Analytics;
import app.ui.util.MessageDialogBuilder;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;
import text.StringUtils;

public final class ShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object target;

    /**
     * kind and obj must match: each case casts target to its own type, so a mismatched pair throws
     * ClassCastException when the dialog is shown.
     */
    public ShowListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                GoalAcceptDialog acceptDialog = (GoalAcceptDialog) obj;
                acceptDialog.getButton(-1).setTextColor(acceptDialog.getContext().getResources().getColor(R.color.theme_color_accent));
                acceptDialog.getButton(-2).setTextColor(acceptDialog.getContext().getResources().getColor(R.color.warm_grey));
                return;
            case 1:
                CircleCoverPickerActivity activity = (CircleCoverPickerActivity) obj;
                int defaultValue = CircleCoverPickerActivity.$stable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onDialogShown();
                return;
            case 2:
                CreateOrEditCircleFragment this_apply = (CreateOrEditCircleFragment)obj;
                int sourceId = CreateOrEditCircleFragment.$stable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "this$0");
                this_apply.notifyActivity();
                return;
            case 3:
                // The builder's own listener runs first, then a view event is tracked with the tag
                // as its Id; an empty tag skips the tracking.
                MessageDialogBuilder params = (MessageDialogBuilder)obj;
                DialogInterface.OnShowListener listener = params.onShowListener;
                if (listener != null) {
                    listener.onShow(dialogInterface);
                }
                if (!StringUtils.isEmpty(params.analyticsTag)) {
                    Analytics.track("InAppMessage Viewed", new Analytics.EventProperties("Id", params.analyticsTag), true);
                    return;
                }
                return;
            default:
                TimePickerDialog dialog = (TimePickerDialog) obj;
                int DEFAULT_VALUE1 = TimePickerDialog.DEFAULT_VALUE;
                // Both buttons take the picker's buttonColor.
                dialog.getButton(-1).setTextColor(dialog.buttonColor);
                dialog.getButton(-2).setTextColor(dialog.buttonColor);
                return;
        }
    }
}
