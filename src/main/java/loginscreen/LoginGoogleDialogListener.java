package loginscreen;

import android.content.DialogInterface;

import app.ui.util.MessageDialogBuilder;

import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.login.LoginBaseFragment;

/** The "log in with Google" button of the email login dialog: starts Google sign-in. */
public final class LoginGoogleDialogListener extends MessageDialogBuilder.DialogCallbacks {
    public final LoginBaseFragment fragment;

    public LoginGoogleDialogListener(LoginBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialog) {
        LoginActivity activity = fragment.getLoginActivity();
        if (activity != null) {
            activity.signInWithGoogle();
        }
    }
}
