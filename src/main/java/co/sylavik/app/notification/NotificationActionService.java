/*
 * Handles notification click and dismiss intents on IntentService's worker thread. onCreate
 * injects the analytics tracker and the notification scheduler from the application component;
 * onHandleIntent then branches on the intent action. A click logs an event, cancels the push by id
 * and starts a VIEW activity carrying the original intent's data; a dismiss only logs an event.
 * Both fields must be injected before any intent arrives, which holds because a service's onCreate
 * runs before it handles intents.
 */
package co.sylavik.app.notification;

import kotlin.jvm.internal.Intrinsics;

import android.app.IntentService;
import android.content.Intent;

import text.StringUtils;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import co.sylavik.shared.Ln;

import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;

import app.notifications2.NotificationScheduler;

import co.sylavik.app.ui.screen.BaseActivity;

public class NotificationActionService extends IntentService {
    public static final int DEFAULT_INT = 0;

    public AnalyticsTracker analyticsTracker;

    public NotificationScheduler pushTracker;

    public NotificationActionService() {
        super("NotificationActionService");
    }

    @Override // android.app.Service
    public final void onCreate() {
        // Injection follows super.onCreate so the application context is available for the
        // component lookup.
        super.onCreate();
        ((ApplicationComponent) ComponentLookup.providedComponent(getApplicationContext())).injectNotificationActionService(this);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // A null intent is ignored, so nothing is logged or started.
        if (intent != null) {
            String action = intent.getAction();
            Ln.v("NotificationActionService", Intrinsics.stringPlus("onHandleIntent action ", action));
            switch (action) {
                case "co.thefab.mind.android.NotificationActionReceiver.ClickPush":
                    String stringExtra = intent.getStringExtra("pushId");
                    // nullToEmpty turns a missing pushId into an empty string for the log and the
                    // event, while cancelById below still receives the raw value.
                    Ln.d("NotificationActionService", "onPushClick() called with: intent = [" + intent + "], pushId = [" + StringUtils.nullToEmpty(stringExtra) + "]");
                    this.analyticsTracker.trackEventLogged("Notification Clicked", new Analytics.EventProperties("Id", StringUtils.nullToEmpty(stringExtra)));
                    this.pushTracker.cancelById(stringExtra);
                    Intent viewIntent = new Intent();
                    viewIntent.setAction("android.intent.action.VIEW");
                    viewIntent.addFlags(268435456);
                    // The data URI is copied from the incoming intent, so the opened screen
                    // depends on what the notification put there.
                    viewIntent.setData(intent.getData());
                    // Defaults to false when the incoming intent has no such extra.
                    viewIntent.putExtra("pushAllowInterstitial", intent.getBooleanExtra("pushAllowInterstitial", false));
                    startActivity(BaseActivity.enrichNotificationIntent(viewIntent));
                    return;
                case "co.thefab.mind.android.NotificationActionReceiver.DismissPush":
                    String dismissedPushId = intent.getStringExtra("pushId");
                    Ln.d("NotificationActionService", "onPushDismiss() called with: intent = [" + intent + "], pushId = [" + StringUtils.nullToEmpty(dismissedPushId) + "]");
                    this.analyticsTracker.trackEventLogged("Push Dismissed", new Analytics.EventProperties("Id", StringUtils.nullToEmpty(dismissedPushId)));
                    return;
                // Any other action is silently dropped.
                default:
                    return;
            }
        }
    }
}
