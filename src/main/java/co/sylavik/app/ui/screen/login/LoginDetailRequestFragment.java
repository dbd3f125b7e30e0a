/*
 * Runs the login step that offers Facebook setup or manual setup, and drives the Facebook login
 * for that step. onCreate pulls the user store, the Facebook callback manager, the presenter and
 * the preferences from the activity's component, then registers a Facebook callback. Activity
 * results go from onActivityResult into callbackManager, which calls that callback. On success the
 * current profile goes to handleFacebookLogin, on cancel the view is released, and on error the
 * user is logged out and a retry dialog is shown. Retrying registers the callback again before it
 * starts a new login.
 */
package co.sylavik.app.ui.screen.login;

import app.ui.dialogs.DispatchClickListener;
import app.di3.AppComponent;
import app.ui.dialogs.ViewClickHandler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.LoginViewConfig;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.SnackbarUtils;
import app.util.support.AndroidUtils;
import app.util.support.ConnectivityUtils;
import login.LoginPresenterBase;
import auth.UserAuthManager;
import app.storage2.UserStorage;
import app.storage2.UiStorage;
import app.tasks2.SwitchTask;
import app.coaching5.TaskCallable;
import tasks.Task;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.di3.AppComponentImpl;
import camera.MultiTypeHandler;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;

import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;


import org.json.JSONException;
import org.json.JSONObject;

public class LoginDetailRequestFragment extends LoginBaseFragment.ViewLoginFragment {

    public static final int DEFAULT_VALUE = 0;
    public UserStorage userManager;
    /**
     * Shared by registerLoginCallback, logOutUser and onActivityResult. It is set in onCreate
     * before the first registration.
     */
    public com.facebook.CallbackManager callbackManager;
    public LoginPresenterBase tracker;
    public UiStorage preferences;
    /**
     * Set to the application object from the component, not to the hosting activity.
     */
    public Context context;
    public LoginManager loginHelper;

    /**
     * Facebook is the primary button, with its own colors and icon, and manual setup is the
     * secondary link. The title depends on userManager, which onCreate sets.
     */
    @Override
    public final LoginViewConfig createViewConfig() {
        String title = getResources().getString(R.string.login_detail_request_title).replace("{{NAME}}", userManager.getDisplayName());
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        return new LoginViewConfig(title,
                getResources().getString(R.string.login_detail_request_description),
                null,
                null,
                null,
                null,
                getResources().getString(R.string.login_detail_request_facebook),
                R.color.white_90pc,
                R.color.water_blue_two,
                R.drawable.ic_setup_with_facebook,
                new DispatchClickListener(this, 12),
                getResources().getString(R.string.login_detail_request_set_up_manually),
                new ViewClickHandler(this, 12)
            );
    }

    /**
     * Back is blocked when the intent carries isManualSetupRequired=true, whatever the base class
     * says. If the extra is false or there is no activity, the base class decides.
     */
    @Override
    public final boolean isBackEnabled() {
        return !(getLoginActivity() != null && getLoginActivity().getIntent().getBooleanExtra("isManualSetupRequired", false)) && super.isBackEnabled();
    }

    /**
     * Follows the same extra as isBackEnabled. If manual setup is required it returns -1, so no
     * close icon is shown; otherwise it returns the cross drawable.
     */
    @Override
    public final int getShadowResId() {
        return  (getLoginActivity() != null && getLoginActivity().getIntent().getBooleanExtra("isManualSetupRequired", false)) ? -1 : R.drawable.ic_cross;
    }

    /**
     * Each call registers a new anonymous callback on the shared LoginManager singleton. Call it
     * again after logOutUser, because that method unregisters it.
     */
    public final void registerLoginCallback() {
        LoginManager manager = LoginManager.getInstance();
        com.facebook.CallbackManager callbackManager = this.callbackManager;
        FacebookCallback callback = new FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onSuccess(com.facebook.login.LoginResult result) {
                // Uses the process-wide current profile rather than the LoginResult passed in.
                handleFacebookLogin(LoginDetailRequestFragment.this, Profile.getCurrentProfile());
            }

            @Override
            public void onCancel() {
                releaseView();
            }

            @Override
            public void onError(FacebookException error) {
                // showLoginError logs out first, so this callback is unregistered before the retry
                // dialog appears.
                showLoginError();
            }
        };
        // A null or foreign callbackManager makes registerCallback throw, so callbackManager must
        // be injected before this runs.
        manager.registerCallback(callbackManager, callback);
    }

    /**
     * Shows loading only when the Facebook app is installed, then runs TaskCallable with the
     * Facebook profile, whose picture it downloads. The result is handled by SwitchTask on the UI
     * executor.
     */
    public static void handleFacebookLogin(LoginDetailRequestFragment fragment, Profile accessToken) {
        // The view is released and loading is shown only when the Facebook app package is present.
        if (AndroidUtils.isPackageInstalled(fragment.getContext(), "com.facebook.katana")) {
            fragment.releaseView();
            fragment.view.showLoading("", 3);
        }
        // The continuation runs on the UI executor so SwitchTask can touch views after the
        // background call ends.
        Task.call(new TaskCallable(2, fragment, accessToken))
                .continueWith(new SwitchTask(fragment, 5), Task.UI_THREAD_EXECUTOR);
    }

    public final void startFacebookLogin() {
        // With the Facebook app installed, loading is shown with type 4; without it, with type 3.
        int loginType = AndroidUtils.isPackageInstalled(getContext(), "com.facebook.katana") ? 4 : 3;
        view.showLoading("", loginType);
        Collection<String> permissions = Collections.singletonList("public_profile");

        // Read logins may not carry publish or manage permissions; only public_profile is
        // requested here. The login activity is started from this fragment, and a start that
        // fails is reported as an error and thrown.
        LoginManager.getInstance().logInWithReadPermissions(this, permissions);
    }

    /**
     * Resets the view, ends the Facebook session and detaches the callback, in that order.
     */
    public final void logOutUser() {
        releaseView();
        // Clears the token, authentication token and profile, and disables express login for the
        // next attempt.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    /**
     * Logs out before the dialog is built, so any retry starts from a fresh session.
     */
    public final void showLoginError() {
        logOutUser();
        MessageDialogBuilder builder = new MessageDialogBuilder(getContext());
        builder.setPositiveText(R.string.retry);
        builder.setPositiveTextColor(R.color.amaranth);
        builder.headerSection = new MessageDialogBuilder.DialogCallbacks() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                LoginDetailRequestFragment fragment = LoginDetailRequestFragment.this;
                // With no network, only a long snackbar is shown and the dialog stays open.
                if(!ConnectivityUtils.isNetworkAvailable(fragment.getContext())) {
                    SnackbarUtils.showLongSnackbar(fragment.getView(), fragment.getString(R.string.card_internet_required_title));
                } else {
                    dialog.dismiss();
                    // The callback must be registered again before startFacebookLogin, because
                    // logOutUser unregistered it.
                    fragment.registerLoginCallback();
                    fragment.startFacebookLogin();
                }
            }
        };
        builder.setNegativeText(R.string.cancel);
        builder.setNegativeTextColor(R.color.amaranth);
        // The header is built from the builder and the text message from the header. Only the
        // final buildDialog call creates the dialog.
        MessageDialogBuilder.HeaderSectionBuilder header = builder.new HeaderSectionBuilder(builder);
        header.title = getString(R.string.login_detail_request_facebook_error_title);
        MessageDialogBuilder.TextMessageBuilder textMessage = header.toTextMessage();
        textMessage.text = getString(R.string.login_detail_request_facebook_error_description);
        textMessage.setTextColor(R.color.black_60pc);

        textMessage.buildDialog().show();
    }

    @Override
    public final String getLogTag() {
        return "LoginDetailRequestFragment";
    }

    @Override
    public final String getScreenName() {
        return "LoginDetailRequestFragment";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component comes from the hosting activity, so this must run after the fragment is
        // attached.
        ScreenInjector screenInjector = (ScreenInjector) ComponentLookup.getComponent(getActivity());
        VideoPlayerComponent component = screenInjector.createVideoComponent(new MultiTypeHandler(this));
        AppComponent appComponent = component.appComponent;
        this.userManager = (UserStorage) appComponent.userStorageProvider.get();
        AppComponentImpl activityComponent = component.appComponentImpl;
        this.callbackManager = activityComponent.callbackManagerProvider.get();
        UserAuthManager authManager = (UserAuthManager) appComponent.userAuthManagerProvider.get();
        this.tracker = activityComponent.loginPresenterProvider.get();
        this.preferences = appComponent.preferencesProvider.get();
        this.context = appComponent.application;

        // Registration comes after injection because it reads callbackManager.
        registerLoginCallback();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are not passed on, so the Facebook callback never receives
        // them.
        if (data != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
