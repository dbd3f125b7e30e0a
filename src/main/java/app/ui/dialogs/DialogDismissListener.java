/*
 * Runs one cleanup step when a dialog is dismissed, picked by kind, with the target cast to the
 * class that kind expects. Kind 0 releases the ringtone chooser's player, kind 1 has the main
 * screen's tab bar view load, kind 2 drops a fragment's reference to its time picker dialog, and
 * any other kind stops an icon glow animation.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import app.sound.MusicHandler;
import co.sylavik.app.ui.screen.alnotra.ChooseTimeFragment;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.app.ui.views.RingtoneListView;

/**
 * Dismiss listener that runs one of several cleanup actions on its target, chosen by kind.
 */
public final class DialogDismissListener implements
        DialogInterface.OnDismissListener {
    public final Object target;

    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                // The list view and its player are each null-checked, so a dismiss with neither in
                // place does nothing.
                RingtoneListView ringtoneListView = ((RingtoneChooserDialog) target).ringtoneListView;
                if (ringtoneListView != null) {
                    MusicHandler musicHandler = ringtoneListView.musicHandler;
                    if (musicHandler != null) {
                        musicHandler.release();
                    }
                }
                break;
            }
            case 1:
                // The main screen then shows whichever of its dialogs is due next.
                ((MainActivity) target).getTabBarPresenter().view.load();
                break;
            // Drops the fragment's reference to the picker dialog that was just dismissed.
            case 2:
                ((ChooseTimeFragment) target).timePickerDialog = null;
                break;
            // Any kind above 2 lands here, so the target must then be a SphereBenefitsActivity.
            default: {
                ActionBarIconGlow glow = ((SphereBenefitsActivity) target).loveIconGlow;
                if (glow != null) {
                    glow.stopAnimation();
                }
                break;
            }
        }
    }
}
