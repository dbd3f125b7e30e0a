/*
 * Asks for an email address as the entry step of email login, prefilled with any email the
 * activity already holds. attachToActivity copies that email and onCreate fetches authRepository.
 * createViewConfig places the copied value in the input and offers Skip only when the intent
 * allows it.
 */
package co.sylavik.app.ui.screen.login;

import app.ui.dialogs.DialogClickHandler;

import android.os.Bundle;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.LoginViewConfig;
import app.ui.util.KeyboardHelper;
import auth.UserAuthManager;
import app.di3.ScreenInjector;
import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;
import camera.MultiTypeHandler;

public class LoginWithEmailFragment extends LoginBaseFragment.ViewLoginFragment {

    public static final int DEFAULT_VALUE = 0;
    public UserAuthManager authRepository;
    public String email;

    @Override
    public final void attachToActivity(LoginActivity activity) {
        KeyboardHelper.hideKeyboard(activity);
        this.email = activity.getEmail();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenInjector screenInjector = (ScreenInjector) ComponentLookup.getComponent(getActivity());
        VideoPlayerComponent component = screenInjector.createVideoComponent(new MultiTypeHandler(this));
        this.authRepository = (UserAuthManager) component.appComponent.userAuthManagerProvider.get();
    }

    @Override
    public final LoginViewConfig createViewConfig() {
        String title = getResources().getString(R.string.login_with_email);
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        return new LoginViewConfig(title,
                getResources().getString(R.string.login_with_email_description),
                getResources().getString(R.string.login_with_email_request),
                this.email,
                32,
                getResources().getString(R.string.onboarding_your_email_hint),
                getResources().getString(R.string.next),
                null,
                null,
                null,
                new DialogClickHandler(this, 15),
                // With isEmailSkipAllowed, Skip leaves the sign-in (RESULT_CANCELED).
                getLoginActivity().getIntent().getBooleanExtra("isEmailSkipAllowed", false) ? getString(R.string.skip) : null,
                v -> getLoginActivity().finish()
        );
    }

    @Override
    public final String getLogTag() {
        return "LoginWithEmailFragment";
    }

    @Override
    public final String getScreenName() {
        return "LoginWithEmailFragment";
    }
}
