/*
 * Once the application reports it is ready, this asks Firebase Analytics for the app instance id
 * and passes a successful result to CallbackDispatcher mode 7.
 */
package app.auth;

import android.app.Application;

import app.dispatch.CallbackDispatcher;

import co.sylavik.app.SylaVikApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsInitializer implements SylaVikApplication.ApplicationReadyListener {
    @Override
    public final void onApplicationReady(Application application) {
        FirebaseAnalytics.getInstance(application).getAppInstanceId().addOnSuccessListener(new CallbackDispatcher(7));
    }
}
