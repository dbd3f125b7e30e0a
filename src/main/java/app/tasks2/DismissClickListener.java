package app.tasks2;

import android.content.DialogInterface;

/**
 * A dialog button listener that only closes the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
