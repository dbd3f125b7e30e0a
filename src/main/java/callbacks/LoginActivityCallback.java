package callbacks;

import co.sylavik.app.ui.screen.login.GoogleClientHelper;
import co.sylavik.app.ui.screen.login.LoginActivity;

/** The login screen as the host of its GoogleClientHelper. */
public final class LoginActivityCallback implements GoogleClientHelper.ConnectionHost {
    public final LoginActivity activity;

    public LoginActivityCallback(LoginActivity activity) {
        this.activity = activity;
    }
}
