package co.sylavik.app.ui.screen.login;

import app.ui.dialogs.DispatchClickListener;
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
import app.util.support.AlarmHeadService2;
import app.util.support.ConnectivityUtils;
import login.LoginPresenterBase;
import auth.UserAuthManager;
import app.storage2.UserStorage;
import prefs.PreferenceStore;
import app.tasks2.SwitchTask;
import app.coaching5.TaskCallable;
import tasks.Task2;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.di3.AppComponentImpl;
import di.ActivityComponentImpl;
import camera.MultiTypeHandler;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.r_2;
import com.facebook.login.s_2;
import com.facebook.login.t_2;

import h10.m_2;
import h10.x_2;
import h10.z_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import app.collections.y_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login step that offers Facebook login or manual setup. The Facebook callback is registered in
 * onCreate, and activity results with data are passed on to callbackManager.
 */
public class LoginDetailRequestFragment extends LoginBaseFragment.ViewLoginFragment {

    public static final int DEFAULT_VALUE = 0;
    public UserStorage userManager;
    public h10.l_2 callbackManager;
    public LoginPresenterBase tracker;
    public PreferenceStore preferences;
    public Context context;
    public LoginHelper loginHelper;

    @Override
    public final LoginViewConfig createViewConfig() {
        // Puts the user's display name in place of the {{NAME}} placeholder in the title string.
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

    @Override
    public final boolean isClosable() {
        // Not closable when the launching intent has isManualSetupRequired set. Without an
        // attached activity the extra is ignored and the base class decides.
        return !(getLoginActivity() != null && getLoginActivity().getIntent().getBooleanExtra("isManualSetupRequired", false)) && super.isClosable();
    }

    @Override
    public final int getNavigationIconRes() {
        // Returns -1 instead of the cross icon under the same isManualSetupRequired rule as
        // isClosable.
        return  (getLoginActivity() != null && getLoginActivity().getIntent().getBooleanExtra("isManualSetupRequired", false)) ? -1 : R.drawable.ic_cross;
    }

    /**
     * Stores a login callback in callbackManager under the Login request code.
     * startActivityForResult uses the same code, so onActivityResult can route the result back
     * here.
     */
    public final void registerLoginCallback() {
        LoginManager manager = LoginManager.f.a();
        h10.l_2 callbackManager = this.callbackManager;
        m_2 callback = new m_2<com.facebook.login.w_2>() {};
        // A null or foreign callbackManager fails this instanceof check and throws, so
        // callbackManager must be injected before this runs.
        if (!(callbackManager instanceof com.facebook.internal.d_2)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        } else {
            com.facebook.internal.d_2 internalCallbackManager = (com.facebook.internal.d_2) callbackManager;
            int requestCode = com.facebook.internal.d_2.c_2.Login.a();
            s_2 loginCallback = new s_2(manager, callback);

            internalCallbackManager.a.put(requestCode, loginCallback);
        }
    }

    /**
     * Shows loading only when the Facebook app is installed, then runs TaskCallable with the
     * token. The result is handled by SwitchTask on the UI executor.
     */
    public static void handleFacebookLogin(LoginDetailRequestFragment fragment, x_2 accessToken) {
        if (AlarmHeadService2.isPackageInstalled(fragment.getContext(), "com.facebook.katana")) {
            fragment.releaseView();
            fragment.view.showLoading("", 3);
        }
        Task2.call(new TaskCallable(2, fragment, accessToken))
                .continueWith(new SwitchTask(fragment, 5), Task2.UI_EXECUTOR);
    }

    public final void startFacebookLogin() {
        // Loading type is 4 when the Facebook app is installed and 3 otherwise.
        int loginType = AlarmHeadService2.isPackageInstalled(getContext(), "com.facebook.katana") ? 4 : 3;
        view.showLoading("", loginType);
        Collection<String> permissions = Collections.singletonList("public_profile");

        LoginManager manager = LoginManager.f.a();
        // Read logins may not carry publish or manage permissions. Only public_profile is
        // requested here.
        for (String permission : permissions) {
            LoginManager.a_2 companion = LoginManager.f;
            if (LoginManager.a_2.b(permission)) {
                throw new FacebookException("Cannot pass a publish or manage permission (" + permission
                        + ") to a request for read authorization");
            }
        }
        // A random UUID string is never empty and has no spaces, so the state part of the check
        // below passes.
        String state = UUID.randomUUID().toString();
        // Random PKCE code verifier of 43 to 128 characters from the unreserved character set
        ge0.i_2 range = new ge0.i_2(43, 128);
        int length = mz.a_2.P(ee0.c_2.c, range);
        // The verifier alphabet is a-z, A-Z, 0-9 and - . _ ~, which is 26 + 26 + 10 + 4 = 66
        // characters.
        ArrayList list = y_2.B1(new ge0.c_2('a', 'z'), new ge0.c_2('A', 'Z'));
            list = y_2.D1(new ge0.c_2('0', '9'), list);
                list = y_2.E1('-', list);
                list = y_2.E1('.', list);
                list = y_2.E1('_', list);
                list = y_2.E1('~', list);
        ArrayList temp = new ArrayList(length);

        // Each character is drawn on its own from the 66-character alphabet, so repeats are
        // allowed.
        for(int i = 0; i < length; i++) {
            temp.add((Character) y_2.F1(list, ee0.c_2.c));
        }

        String codeVerifier = y_2.t1(temp, "", null, null, null, 62);
        // The state must be non-empty without spaces and the verifier must be valid
        if (state.length() == 0 || state.indexOf(' ') >= 0
                || !com.facebook.login.z_2.b(codeVerifier)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Keeps the raw verifier, because codeVerifier is replaced by the derived challenge just
        // below.
        String finalCodeVerifier = codeVerifier;
        Set permissionSet = new HashSet(permissions);
            // openid is always added to the requested permissions. The set drops duplicates.
            permissionSet.add("openid");
        Set finalPermissions = Collections.unmodifiableSet(permissionSet);
        com.facebook.login.a_2 challengeMethod;
        // Tries the S256 challenge first. If deriving it throws FacebookException, the method
        // falls back to PLAIN and codeVerifier stays equal to the raw verifier.
        try {
            challengeMethod = com.facebook.login.a_2.S256;
            String codeChallenge = com.facebook.login.z_2.a(codeVerifier);
            codeVerifier = codeChallenge;
        } catch (FacebookException exception) {
            challengeMethod = com.facebook.login.a_2.PLAIN;
        }

        Object requestCreator = com.facebook.login.o_2.d_2.CREATOR;

        // Argument order matters: finalCodeVerifier holds the raw verifier and codeVerifier holds
        // the challenge. Swapping them would send the verifier where the challenge belongs.
        com.facebook.login.o_2.d_2 request = new com.facebook.login.o_2.d_2(
                manager.a,
                y_2.W1((Iterable) finalPermissions),
                manager.b,
                manager.d,
                h10.o_2.b(),
                UUID.randomUUID().toString(),
                manager.e,
                state,
                finalCodeVerifier,
                codeVerifier,
                challengeMethod);
        Date expirationTime = h10.a_2.n;
        request.h = h10.a_2.b_2.c();
        request.l = null;
        request.m = false;
        request.o = false;
        request.p = false;

        FragmentActivity activity = getActivity();
        r_2 logger = LoginManager.b_2.a.a(activity);
        if(logger != null) {
            // request.o was set to false above, so the event name is always fb_mobile_login_start.
            String eventName = request.o ? "foa_mobile_login_start": "fb_mobile_login_start";
            if (!a20.a_2.b(logger)) {
                try {
                    ScheduledExecutorService worker = r_2.d;
                    Bundle loggerBundle = r_2.a_2.a(request.g);

                    // If building the extras fails with a JSONException, the event is still logged
                    // without the 6_extras entry.
                    try {
                        JSONObject extras = new JSONObject();
                        extras.put("login_behavior", request.c.toString());
                        extras.put("request_code", com.facebook.internal.d_2.c_2.Login.a());
                        extras.put("permissions", TextUtils.join(",", (Iterable) request.d));
                        extras.put("default_audience", request.e.toString());
                        extras.put("isReauthorize", request.h);
                        String facebookVersion = logger.c;
                        if(facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion);
                        }

                        com.facebook.login.x_2 target = request.n;
                        if (target != null) {
                            extras.put("target_app", target.c);
                        }

                        loggerBundle.putString("6_extras", extras.toString());
                    } catch (JSONException exception) {
                    }

                    logger.b.a(loggerBundle, eventName);
                } catch (Throwable throwable) {
                    a20.a_2.a(logger, throwable);
                }
            }
        }

        com.facebook.internal.d_2.b_2 callbackRegistry = com.facebook.internal.d_2.b;
        com.facebook.internal.d_2.c_2 requestCodeOffset = com.facebook.internal.d_2.c_2.Login;
        int requestCode = requestCodeOffset.a();
        t_2 staticCallback = new t_2(manager);

        // The static callback is added under the registry lock and only if none exists for this
        // request code, so the first one registered is kept.
        synchronized(callbackRegistry) {
            HashMap staticCallbacks = com.facebook.internal.d_2.c;
            if(!staticCallbacks.containsKey(requestCode)) {
                staticCallbacks.put(requestCode, staticCallback);
            }
        }

        Intent intent = new Intent();
        intent.setClass(h10.o_2.a(), FacebookActivity.class);
        intent.setAction(request.c.toString());
        Bundle extras = new Bundle();
        extras.putParcelable("request", request);
        intent.putExtra("com.facebook.LoginFragment:Request", extras);

        boolean started;
        // The activity must resolve before it is started. If it does not resolve, or starting it
        // throws ActivityNotFoundException, the attempt counts as not started.
        if (h10.o_2.a().getPackageManager().resolveActivity(intent, 0) != null) {
            try {
                startActivityForResult(intent, requestCodeOffset.a());
                started = true;
            } catch (ActivityNotFoundException exception) {
                started = false;
            }
        } else {
            started = false;
        }

        // A failed start is reported to LoginManager as an ERROR for this request and then thrown
        // to the caller.
        if (!started) {
            FacebookException e = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            LoginManager.a(activity, com.facebook.login.o_2.e_2.a_2.ERROR, null, e, false, request);
            throw e;
        }
    }

    /**
     * Releases the view, passes null to the stored login holders and turns off express login for
     * the next attempt.
     */
    public final void logOutUser() {
        releaseView();
        LoginManager.a_2 companion = LoginManager.f;
        LoginManager fbManager = companion.a();
        Date expirationTime = h10.a_2.n;
        h10.f_2.f.a().c(null, true);
        h10.h_2.b_2.a(null);
        Parcelable.Creator<x_2> creator = x_2.CREATOR;
        z_2.d.a().a(null, true);

        // Disables express login for the next attempt
        SharedPreferences.Editor editor = fbManager.c.edit();
        editor.putBoolean("express_login_allowed", false);
        editor.apply();

        companion.a();
        LoginManager.c(callbackManager);
    }

    /**
     * Logs out first so a retry starts from a cleared state. Retry while offline shows a snackbar
     * and leaves the dialog open.
     */
    public final void showLoginError() {
        logOutUser();
        MessageDialogBuilder builder = new MessageDialogBuilder(getContext());
        builder.setPositiveText(R.string.retry);
        builder.setPositiveColor(R.color.amaranth);
        builder.positiveListener = new MessageDialogBuilder.OnButtonClickListener() {
            @Override
            public final void onClick(DialogInterface dialog) {
                LoginDetailRequestFragment fragment = LoginDetailRequestFragment.this;
                if(!ConnectivityUtils.isNetworkAvailable(fragment.getContext())) {
                    SnackbarUtils.show(fragment.getView(), fragment.getString(R.string.card_internet_required_title));
                } else {
                    dialog.dismiss();
                    // The callback is registered again before login starts, so the new result has
                    // a handler.
                    fragment.registerLoginCallback();
                    fragment.startFacebookLogin();
                }
            }
        };
        builder.setNegativeText(R.string.cancel);
        builder.setNegativeColor(R.color.amaranth);
        MessageDialogBuilder.HeaderBuilder header = builder.new HeaderBuilder(builder);
        header.title = getString(R.string.login_detail_request_facebook_error_title);
        MessageDialogBuilder.TextMessageBuilder textMessage = header.withTextMessage();
        textMessage.message = getString(R.string.login_detail_request_facebook_error_description);
        textMessage.setMessageColor(R.color.black_60pc);

        textMessage.build().show();
    }

    @Override
    public final String getScreenName() {
        return "LoginDetailRequestFragment";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fields are injected before registerLoginCallback runs, because that method needs
        // callbackManager to be set.
        ScreenInjector screenInjector = (ScreenInjector) ComponentLookup.from(getActivity());
        VideoPlayerComponent component = screenInjector.createVideoComponent(new MultiTypeHandler(this));
        AppComponentImpl appComponent = component.appComponent;
        this.userManager = (UserStorage) appComponent.userStorageProvider.get();
        ActivityComponentImpl activityComponent = component.activityComponent;
        this.callbackManager = activityComponent.callbackManagerProvider.get();
        UserAuthManager authManager = (UserAuthManager) appComponent.userAuthManagerProvider.get();
        this.tracker = activityComponent.loginPresenterProvider.get();
        this.preferences = appComponent.preferencesProvider.get();
        this.context = appComponent.context;

        registerLoginCallback();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are not forwarded to callbackManager.
        if (data != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
