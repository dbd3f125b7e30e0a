/*
 * Builds a Google API client for Google sign-in that requests an ID token and the email, and
 * registers an application-wide lifecycle watcher. The watcher connects the client when any
 * LoginActivity starts, disconnects it when one stops, and unregisters itself when the owning
 * activity is destroyed. On a connection failure that has a resolution, the resolution is started
 * only while the current fragment is a loaded LoginFragment. If the resolution cannot be started,
 * the client is reconnected.
 */
package co.sylavik.app.ui.screen.login;

import callbacks.LoginActivityCallback;
import loginscreen.LoginFragment;
import app.ui.util.ActivityLifecycleAdapter;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.sylavik.shared.Ln;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleClientHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "GoogleClientHelper";
    public final Activity activity;
    public final ConnectionHost host;
    /**
     * Created in the constructor and read by the watcher, which checks it for null before every
     * connect or disconnect.
     */
    public GoogleApiClient apiClient;

    public GoogleClientHelper(
            Activity activity,
            LoginActivityCallback host
    ) {
        this.activity = activity;
        this.host = host;
        // Create an instance of google api client
        apiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_SERVER_CLIENT_ID")
                        .requestEmail()
                        .build())
                .build();

        // The callbacks are registered on the Application, so they fire for every activity, which
        // is why the watcher filters by type.
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher());
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Ln.i(TAG, "onConnected: ");
    }

    @Override
    public final void onConnectionSuspended(int i) {
        Ln.i(TAG, "onConnectionSuspended");
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            // Requires the host to be a LoginActivityCallback whose activity is a LoginActivity;
            // otherwise the casts throw ClassCastException.
            final LoginActivity loginActivity = (LoginActivity) ((LoginActivityCallback) host).activity;
            final Fragment fragment = loginActivity.getCurrentFragment();
            // In every other case, including a failure without a resolution, the failure is
            // silently ignored.
            if (fragment instanceof LoginFragment && ((LoginFragment) fragment).isLoaded()) {
                try {
                    // The outcome is delivered to the login activity with request code 1005.
                    connectionResult.startResolutionForResult(loginActivity, 1005);
                } catch (IntentSender.SendIntentException e) {
                    // Resolution could not be started, try to connect again
                    final GoogleClientHelper helper = loginActivity.googleClientHelper;
                    // The reconnect goes through the activity's own helper field and only happens
                    // when that client exists and is not already connected.
                    if (helper.apiClient != null && !helper.apiClient.isConnected()) {
                        helper.apiClient.connect();
                    }
                }
            }
        }
    }

    /**
     * Holds the client's connection state in step with login activity visibility, acting on any
     * LoginActivity instance.
     */
    public final class ActivityLifecycleWatcher implements ActivityLifecycleAdapter {
        @Override
        public final void onActivityStarted(Activity activity) {
            if (activity instanceof LoginActivity && apiClient != null) {
                // Connect the client if it is not connected yet
                if (!apiClient.isConnected()) apiClient.connect();
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            if (activity instanceof LoginActivity && apiClient != null) {
                // Disconnect google api client if available and connected
                if (apiClient.isConnected()) apiClient.disconnect();
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            // Only the destruction of the owning activity unregisters the watcher.
            if (activity == GoogleClientHelper.this.activity) {
                // After this call none of the watcher's callbacks run again.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    }

    /**
     * Has no members; the constructor accepts a LoginActivityCallback for this field.
     */
    public interface ConnectionHost { }
}
