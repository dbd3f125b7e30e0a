/*
 * Show listener that tints the spinning indicator of the goal-completed dialog's progress dialog
 * once that dialog is displayed. On show it finds the standard Android progress view inside the
 * progress dialog and applies the dark_hot_pink color to its indeterminate drawable with SRC_IN.
 * SRC_IN keeps the drawable's shape and alpha but replaces its color.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import co.thefab.mind.R;
import co.sylavik.app.ui.dialogs.GoalCompletedDialog;

public final class IndeterminateTintListener implements DialogInterface.OnShowListener {
    public final GoalCompletedDialog dialog;
    public final Context context;

    public IndeterminateTintListener(GoalCompletedDialog goalCompletedDialog, Context context) {
        this.dialog = goalCompletedDialog;
        this.context = context;
    }


    @Override
    public final void onShow(DialogInterface dialog) {
        int color = ContextCompat.getColor(context, R.color.dark_hot_pink);
        ProgressBar progressBar = (ProgressBar) this.dialog.progressDialog.findViewById(android.R.id.progress);
        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
