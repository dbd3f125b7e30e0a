/*
 * Resets the track by asking the presenter to check the subscription when the dialog is confirmed.
 */
package app.settings2;

import android.content.DialogInterface;

/**
 * Resets the track once the user confirms the dialog.
 */
public final class ResetConfirmListener implements DialogInterface.OnClickListener {
    public final AdvancedSettingsFragment fragment;

    public ResetConfirmListener(AdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any button routed to this listener starts the check.
        fragment.presenter.checkSubscription();
    }
}
