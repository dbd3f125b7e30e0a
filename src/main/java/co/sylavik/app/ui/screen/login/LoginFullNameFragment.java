/*
 * Asks for the user's full name as one step of the login flow. onCreate fetches the user store and
 * presenter from the activity's component. createViewConfig then builds a screen with a prefilled
 * name field, a Next button and an optional Skip link.
 */
package co.sylavik.app.ui.screen.login;

import app.ui.dialogs.DispatchClickListener;

import android.os.Bundle;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.LoginViewConfig;
import text.StringUtils;
import login.LoginPresenterBase;
import app.storage2.UserStorage;
import app.di3.ScreenInjector;
import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;
import camera.MultiTypeHandler;

public class LoginFullNameFragment extends LoginBaseFragment.ViewLoginFragment {

    public static final int DEFAULT_VALUE = 0;
    public UserStorage userManager;
    public LoginPresenterBase tracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenInjector screenInjector = (ScreenInjector) ComponentLookup.getComponent(getActivity());
        VideoPlayerComponent component = screenInjector.createVideoComponent(new MultiTypeHandler(this));
        this.userManager = (UserStorage) component.appComponent.userStorageProvider.get();
        this.tracker = component.appComponentImpl.loginPresenterProvider.get();
    }


    @Override
    public final LoginViewConfig createViewConfig() {
        // The activity's name wins when non-empty. For example, an empty activity value with a
        // stored name shows the stored name. The title also uses the stored display name, so
        // userManager must be set by onCreate first.
        String fullName = StringUtils.isNotEmpty(getLoginActivity().getFullName()) ? getLoginActivity().getFullName() : userManager.getFullName();
        String title = getResources().getString(R.string.login_detail_request_name_title).replace("{{NAME}}", userManager.getDisplayName());
        if (title == null) {
            throw new NullPointerException("Null title");
        }

        return new LoginViewConfig(title,
                null,
                getResources().getString(R.string.login_detail_request_name_question),
                fullName,
                null,
                getResources().getString(R.string.login_detail_request_name_hint),
                getResources().getString(R.string.next),
                null,
                null,
                null,
                new DispatchClickListener(this, 13),
                // With isNameSkipAllowed, Skip goes on to the picture step without a name.
                getLoginActivity().getIntent().getBooleanExtra("isNameSkipAllowed", false) ? getString(R.string.skip) : null,
                v -> getLoginActivity().showStep(LoginActivity.Step.DETAIL_PICTURE, false)
        );
    }

    @Override
    public final String getLogTag() {
        return "LoginFullNameFragment";
    }

    @Override
    public final String getScreenName() {
        return "LoginFullNameFragment";
    }
}
