/*
 * Shows the check-inbox message after a reset request, with only a title and description, no input
 * or buttons, and always a close icon.
 */
package co.sylavik.app.ui.screen.login;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.LoginViewConfig;

public class LoginPasswordResetSuccessFragment extends LoginBaseFragment.ViewLoginFragment {
    @Override
    public final int getShadowResId() {
        // Unlike the other steps, the close icon does not depend on any intent extra.
        return R.drawable.ic_cross;
    }

    @Override
    public final LoginViewConfig createViewConfig() {
        String title = getResources().getString(R.string.login_password_reset_check_inbox_title);
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        return new LoginViewConfig(title,
                getResources().getString(R.string.login_password_reset_check_inbox_description),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
    }

    @Override
    public final String getLogTag() {
        return "LoginPasswordResetSuccessFragment";
    }

    @Override
    public final String getScreenName() {
        return "LoginPasswordResetSuccessFragment";
    }
}
