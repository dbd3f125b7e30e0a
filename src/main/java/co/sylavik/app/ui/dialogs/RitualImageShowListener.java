package co.sylavik.app.ui.dialogs;

import android.content.DialogInterface;

/**
 * Colours the shown image picker's buttons: OK in the accent colour, Cancel in black.
 */
public final class RitualImageShowListener implements DialogInterface.OnShowListener {
    public final RitualImageDialog dialog;

    public RitualImageShowListener(RitualImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(dialog.accentColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(dialog.blackColor);
    }
}
