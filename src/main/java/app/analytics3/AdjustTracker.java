/*
 * Connects the app's analytics events to the Adjust SDK. The constructor configures Adjust with
 * the settings' app token in the production environment, sends a third-party-sharing record,
 * starts the SDK, and then registers itself for activity lifecycle callbacks. From then on,
 * resumes and pauses are forwarded to Adjust. track maps an event name to an Adjust event token
 * through the settings and sends only events that have a non-empty token. The remaining listener
 * methods do nothing.
 */
package app.analytics3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import analytics.UserTraitsBuilder;

import app.datetime.NowSource;
import app.dispatch5.CallbackAdapter2;
import app.storage2.UserStorage;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustThirdPartySharing;

import org.joda.time.DateTime;

import text.StringUtils;

public final class AdjustTracker implements Application.ActivityLifecycleCallbacks, Analytics.AnalyticsListener {

    public final UserStorage session;
    public final AnalyticsTracker tracker;
    public final NowSource clock;
    public final AdjustSettings adjustSettings;
    /**
     * Read from the injected clock at construction, before Adjust is configured.
     */
    public final DateTime startTime;

    public AdjustTracker(Application application, UserStorage session, AnalyticsTracker tracker, NowSource clock, AdjustSettings adjustSettings) {
        this.session = session;
        this.tracker = tracker;
        this.clock = clock;
        this.adjustSettings = adjustSettings;

        startTime = clock.now();

        AdjustConfig config = new AdjustConfig(
                application,
                adjustSettings.token,
                AdjustConfig.ENVIRONMENT_PRODUCTION);
        // Attribution changes reported by Adjust are routed back through an adapter that holds
        // this tracker.
        config.setOnAttributionChangedListener(new CallbackAdapter2(this, 8));

        // The sharing record is built with three granular options under "google_dma", each set to
        // "1". It is sent before Adjust.onCreate.
        AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(null);
        adjustThirdPartySharing.addGranularOption("google_dma", "eea", "1");
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", "1");
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "1");
        Adjust.trackThirdPartySharing(adjustThirdPartySharing);

        // Adjust is started only after the config carries its token and attribution listener, so
        // both are in place from the first session.
        Adjust.onCreate(config);

        // Registered last, so onActivityResumed and onActivityPaused only reach Adjust once the
        // SDK has been started above.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void track(String event, Analytics.EventProperties properties, String level, UserTraitsBuilder.PropertyCollector propertyCollector, long uniqueId) {
        // Only the event name is used; properties, level, collector and id are ignored. An event
        // with no mapping yields null, which, like an empty token, is skipped without sending.
        final String token = (String) adjustSettings.eventTokens.get(event);
        if (!StringUtils.isEmpty(token)) {
            Adjust.trackEvent(new AdjustEvent(token));
        }
    }

    @Override
    public final boolean isSynchronous() {
        // Tells the caller that this listener does not handle events synchronously.
        return false;
    }

    @Override
    public final void identify() {
    }

    @Override
    public final void flush() {
        // Nothing to do
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Each resumed activity marks the app as in the foreground for Adjust, and each paused one
        // (below) marks it as left.
        Adjust.onResume();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final boolean canHandleDevEvents() {
        return false;
    }
}
