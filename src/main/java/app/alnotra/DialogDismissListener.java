package app.alnotra;

import android.content.DialogInterface;

import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;

import app.ui.dialogs.WhyAmIDoingDialog;

import app.inappmessage.DialogHost;

import java.util.Optional;

import dravovio.DravoVioListFragment;

/**
 * Clears the dialog reference held by the target once the dialog is dismissed.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int actionType;

    public final Object target;

    public DialogDismissListener(DialogHost target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // actionType 0 expects a ChallengeIntroActivity target and any other value a
        // DravoVioListFragment, although the constructor takes a DialogHost.
        switch (actionType) {
            case 0: {
                ChallengeIntroActivity activity = (ChallengeIntroActivity) target;
                Optional<WhyAmIDoingDialog> empty = Optional.empty();
                // Set to empty rather than null, since descriptionDialog holds an Optional.
                activity.descriptionDialog = empty;
                break;
            }
            default: {
                DravoVioListFragment fragment = (DravoVioListFragment) target;
                // Drops the fragment's reference to the dismissed loading dialog.
                fragment.loadingDialog = null;
            }
        }

    }
}
