package dialogactions;

import android.content.DialogInterface;

import co.sylavik.app.ui.dialogs.FreshStartDialog;
import co.sylavik.app.ui.screen.main.MainActivity;

/**
 * The fresh start dialog's restart button: the main screen restarts the current journey. The dialog
 * has already dismissed itself when this runs.
 */
public final class FreshStartClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final FreshStartDialog dialog;

    public FreshStartClickAction(int kind, MainActivity activity, FreshStartDialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.mainPresenter.loadRitualHistory();
    }
}
