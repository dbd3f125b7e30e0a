/*
 * Shows the welcome-back step, which greets the stored user by display name and asks for the
 * password, with a secondary link for a forgotten password. onCreate sets userManager and tracker
 * from the activity's component. attachToActivity copies values from the activity into fields when
 * the step is attached.
 */
package co.sylavik.app.ui.screen.login;

import app.ui.dialogs.DispatchClickListener;
import app.ui.dialogs.ViewClickHandler;

import android.os.Bundle;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.LoginViewConfig;
import app.ui.util.KeyboardHelper;
import app.storage2.UserStorage;
import login.LoginPresenterBase;
import app.di3.ScreenInjector;
import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;
import camera.MultiTypeHandler;

public class LoginWelcomeBackFragment extends LoginBaseFragment.ViewLoginFragment {
    public static final int DEFAULT_VALUE = 0;
    public UserStorage userManager;
    public LoginPresenterBase tracker;
    public String password;
    public boolean rememberPassword;

    @Override
    public final void attachToActivity(LoginActivity activity) {
        KeyboardHelper.hideKeyboard(activity);
        this.password = activity.getEmail();
        this.rememberPassword = activity.shouldRememberPassword();
    }

    @Override
    public final void onCreate(Bundle
                                      savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenInjector screenInjector = (ScreenInjector) ComponentLookup.getComponent(getActivity());
        VideoPlayerComponent component = screenInjector.createVideoComponent(new MultiTypeHandler(this));
        this.userManager = (UserStorage) component.appComponent.userStorageProvider.get();
        this.tracker = component.appComponentImpl.loginPresenterProvider.get();
    }

    @Override
    public final LoginViewConfig createViewConfig() {
        // The greeting needs userManager, so onCreate must have run. The input starts empty, since
        // its initial value is null.
        String title = getResources().getString(R.string.login_welcome_back_title).replace("{{NAME}}", userManager.getDisplayName());
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        return new LoginViewConfig(title,
                null,
                getResources().getString(R.string.login_welcome_back_password_request),
                null,
                128,
                null,
                getResources().getString(R.string.login_email_default),
                null,
                null,
                null,
                new DispatchClickListener(this, 14),
                getResources().getString(R.string.login_welcome_back_forgot_password),
                new ViewClickHandler(this, 14)
        );
    }

    @Override
    public final String getLogTag() {
        return "LoginWelcomeBackFragment";
    }

    @Override
    public final String getScreenName() {
        return "LoginWelcomeBackFragment";
    }
}
