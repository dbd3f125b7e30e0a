/*
 * Styles and wires the two buttons of a ringtone chooser dialog once it is shown. The positive
 * button gets the accent color, the set label and a RingtoneSelectListener. The negative button
 * gets the black color, the cancel label and a ClickDispatcher of kind 1.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.widget.Button;

import co.thefab.mind.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final RingtoneChooserDialog dialog;
    public final RingtoneChooserDialog.Listener listener;

    public DialogShowListener(RingtoneChooserDialog dialog, RingtoneChooserDialog.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(dialog.accentColor);
        positiveButton.setText(dialog.getContext().getString(
                R.string.set));
        // Setting its own listener lets the positive button decide when to close;
        // RingtoneSelectListener leaves the dialog open when a locked ringtone is picked.
        positiveButton.setOnClickListener(new RingtoneSelectListener(dialog, listener));

        final Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(dialog.blackColor);
        negativeButton.setText(dialog.getContext().getString(
                R.string.cancel));
        negativeButton.setOnClickListener(new ClickDispatcher(
                dialog,
                1));
    }
}
