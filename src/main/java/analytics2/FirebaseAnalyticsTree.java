/*
 * Forwards analytics listener calls to an AnalyticsBackend. identify sends the current user id
 * only when it differs from the last one sent. It then writes each property from
 * UserPropertyProvider through a UserPropertyWriter built on the same backend. track lowercases
 * each event name and joins its words with underscores, maps four names to fixed ones, caps the
 * length at 40 characters and sends the name with its properties. The listener reports itself as
 * asynchronous and as not handling dev events, and its flush does nothing.
 */
package analytics2;

import analytics.Analytics;
import analytics.UserTraitsBuilder;

import co.sylavik.shared.Ln;

import java.util.Map;
import java.util.Set;

import userprops.UserPropertyWriter;

public final class FirebaseAnalyticsTree implements Analytics.AnalyticsListener {
    public final AnalyticsBackend backend;
    public final UserPropertyWriter propertySetter;
    public final UserTraitsBuilder userContext;
    public final UserPropertyProvider userProperties;
    /**
     * Last user id passed to backend.setUserId; it starts null, so the first identify sends the
     * id.
     */
    public String userId = null;

    public FirebaseAnalyticsTree(AnalyticsBackend analyticsBackend, UserTraitsBuilder traitsBuilder, UserPropertyProvider userPropertyProvider) {
        this.backend = analyticsBackend;
        this.userContext = traitsBuilder;
        this.propertySetter = new UserPropertyWriter(analyticsBackend);
        this.userProperties = userPropertyProvider;
    }

    @Override // analytics.Analytics.AnalyticsListener
    public boolean canHandleDevEvents() {
        return false;
    }

    @Override // analytics.Analytics.AnalyticsListener
    public void flush() {
    }

    @Override // analytics.Analytics.AnalyticsListener
    public boolean isSynchronous() {
        return false;
    }

    @Override // java.lang.Object
    public String toString() {
        return "FirebaseAnalyticsTree";
    }

    @Override // analytics.Analytics.AnalyticsListener
    public synchronized void identify() {
        // getUserId must not return null, since equals is called on its result.
        String userId = this.userContext.user.getUserId();
        if (!userId.equals(this.userId)) {
            this.backend.setUserId(userId);
            this.userId = userId;
        }
        // Every key and value is cast to String, so buildUserProperties must hold only String or
        // null values.
        for (Map.Entry entry : (Set<Map.Entry>) this.userProperties.buildUserProperties().entrySet()) {
            this.propertySetter.setProperty((String) entry.getKey(), (String) entry.getValue());
        }
    }

    @Override // analytics.Analytics.AnalyticsListener
    public void track(String str, Analytics.EventProperties eventProperties, String str2, UserTraitsBuilder.PropertyCollector propertyCollector, long j) {
        String lowerCase;
        // A null event name throws NullPointerException here.
        str.getClass();
        // Well-known events are mapped to Firebase's predefined event names
        switch (str) {
            case "Signed in":
                lowerCase = "login";
                break;
            case "Signed up":
                lowerCase = "sign_up";
                break;
            case "Share Clicked":
                lowerCase = "share";
                break;
            case "Skill Level Viewed":
                lowerCase = "select_content";
                break;
            default:
                // Example: "Lesson Completed" becomes "lesson_completed".
                lowerCase = str.replace(" ", "_").toLowerCase();
                break;
        }
        // Names over 40 characters are reported and cut to their first 40 characters rather than
        // dropped.
        if (lowerCase.length() > 40) {
            Ln.wtf("FirebaseAnalyticsTree", "Event name=\"%s\" is too long for Firebase Analytics.", lowerCase);
            lowerCase = lowerCase.substring(0, 40);
        }
        this.backend.trackEvent(lowerCase, eventProperties);
    }
}
