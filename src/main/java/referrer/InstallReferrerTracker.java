/*
 * Parses an install referrer query string into ReferrerData, sends it to analytics, and then
 * stores the tracked flag in preferences. InstallReferrerListener calls onReferrer with a referrer
 * it has read, or markTracked alone when the referrer API is unsupported.
 */
package referrer;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.storage2.StorageWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import referral.ReferrerData;

/**
 * Tracks where the app was installed from, once: the Play install referrer is read at a start
 * while "installTracked" is false, reported, and the flag set.
 */
public final class InstallReferrerTracker {
    public static final String KEY_INSTALL_TRACKED = "installTracked";

    public final Context context;
    public final StorageWrapper preferences;
    public final AnalyticsTracker analyticsTracker;

    public InstallReferrerTracker(Context context, StorageWrapper preferences, AnalyticsTracker analyticsTracker) {
        this.context = context;
        this.preferences = preferences;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Reports the referrer (a query string such as "utm_source=x&utm_medium=y") and marks the
     * install as tracked.
     */
    public void onReferrer(String referrer) {
        ReferrerData.Builder builder = new ReferrerData.Builder();
        builder.value = referrer;
        if (referrer != null) {
            // Each pair splits at its first '=', so "utm_term=a=b" gives utm_term the value "a=b".
            for (String pair : referrer.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no '=' (eq is -1) or with an empty name (eq is 0) are skipped.
                if (eq <= 0) {
                    continue;
                }
                String name = pair.substring(0, eq);
                // Only the value is URL-decoded, so "utm_source=a%20b" yields "a b", and names
                // must match in unencoded form.
                String value = decode(pair.substring(eq + 1));
                // Unknown names are ignored, and a repeated name keeps its last value.
                switch (name) {
                    case "utm_source": builder.utmSource = value; break;
                    case "utm_medium": builder.utmMedium = value; break;
                    case "utm_campaign": builder.utmCampaign = value; break;
                    case "utm_term": builder.utmTerm = value; break;
                    case "utm_content": builder.utmContent = value; break;
                    default: break;
                }
            }
        }
        analyticsTracker.trackInstallReferrer(new ReferrerData(builder));
        // The flag is set only after the report, so if trackInstallReferrer throws, the flag stays
        // unset.
        markTracked();
    }

    public void markTracked() {
        preferences.storage.putBoolean(KEY_INSTALL_TRACKED, true);
    }

    private static String decode(String value) {
        try {
            // A malformed escape such as a trailing "50%" makes the decoder throw, and the raw
            // value is kept.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
