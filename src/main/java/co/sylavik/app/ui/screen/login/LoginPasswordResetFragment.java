/*
 * Asks for an email so a password reset can be requested. The field has no initial value and no
 * secondary action. authRepository is taken from the activity's component in onCreate.
 */
package co.sylavik.app.ui.screen.login;

import app.ui.dialogs.ClickDispatcher;

import android.os.Bundle;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.LoginViewConfig;
import auth.UserAuthManager;
import app.di3.ScreenInjector;
import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;
import camera.MultiTypeHandler;

public class LoginPasswordResetFragment extends LoginBaseFragment.ViewLoginFragment {
    public static final int DEFAULT_VALUE = 0;
    public UserAuthManager authRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenInjector screenInjector = (ScreenInjector) ComponentLookup.getComponent(getActivity());
        VideoPlayerComponent component = screenInjector.createVideoComponent(new MultiTypeHandler(this));
        this.authRepository = (UserAuthManager) component.appComponent.userAuthManagerProvider.get();
    }

    /**
     * The email field has a hint but no prefilled value, and the two trailing nulls leave the
     * screen without a secondary link or handler.
     */
    @Override
    public final LoginViewConfig createViewConfig() {
        String title = getResources().getString(R.string.login_password_reset_title);
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        return new LoginViewConfig(title,
                getResources().getString(R.string.login_password_reset_description),
                getResources().getString(R.string.login_with_email_request),
                null,
                32,
                getResources().getString(R.string.onboarding_your_email_hint),
                getResources().getString(R.string.login_password_reset),
                null,
                null,
                null,
                new ClickDispatcher(this, 18),
                null,
                null
        );
    }

    @Override
    public final String getLogTag() {
        return "LoginPasswordResetFragment";
    }

    @Override
    public final String getScreenName() {
        return "LoginPasswordResetFragment";
    }
}
