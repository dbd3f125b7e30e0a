package loginscreen;

import android.content.DialogInterface;

import app.ui.util.MessageDialogBuilder;

import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.login.LoginBaseFragment;

/**
 * The login button of the dialog for an email that belongs to a Google account: back to the
 * login screen, where that account signs in.
 */
public final class LoginEmailDialogListener extends MessageDialogBuilder.DialogCallbacks {
    public final LoginBaseFragment fragment;

    public LoginEmailDialogListener(LoginBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialog) {
        LoginActivity activity = fragment.getLoginActivity();
        if (activity != null) {
            activity.showScreen(LoginActivity.Screen.LOGIN, true);
        }
    }
}
