/*
 * Handles a dialog button click by either sending the user to LoginActivity or closing the dialog.
 * With loginRequired set, it builds the login intent from the stored activity and starts it, for a
 * result when requestCode is non-null. In that case the dialog stays open and onDismissed is not
 * called. Otherwise it dismisses the dialog and then runs onDismissed if one was given.
 */
package app.tasks2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import co.sylavik.app.ui.screen.login.LoginActivity;

import app.ui.dialogs.FabulousSphereDialog;

public final class LoginPromptClickListener implements DialogInterface.OnClickListener {

    public final boolean loginRequired;

    public final Activity activity;

    public final Integer requestCode;

    public final FabulousSphereDialog dialog;

    public final kotlin.jvm.functions.Function0 onDismissed;

    public LoginPromptClickListener(boolean loginRequired, androidx.fragment.app.FragmentActivity activity, Integer requestCode, FabulousSphereDialog fabulousSphereDialog, kotlin.jvm.functions.Function0 onDismissed) {
        this.loginRequired = loginRequired;
        this.activity = activity;
        this.requestCode = requestCode;
        this.dialog = fabulousSphereDialog;
        this.onDismissed = onDismissed;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.loginRequired) {
            int loginRequestCode = LoginActivity.REQUEST_CODE;
            Activity activity = this.activity;
            // Throws for a null activity, so a listener built with loginRequired true needs a
            // non-null activity.
            kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
            Intent intent = LoginActivity.Companion.createIntent(activity);
            Integer code = this.requestCode;
            // A non-null code such as 7 starts the login for result code 7; null means no result
            // is expected back.
            if (code != null) {
                activity.startActivityForResult(intent, code.intValue());
                return;
            } else {
                activity.startActivity(intent);
                return;
            }
        }
        this.dialog.dismiss();
        kotlin.jvm.functions.Function0 onDismissed = this.onDismissed;
        if (onDismissed != null) {
            onDismissed.invoke();
        }
    }
}
