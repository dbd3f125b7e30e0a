/*
 * Sends analytics events and user traits to a client that it reaches by casting itself to
 * AnalyticsTrackerBase, so any concrete subclass must also be an AnalyticsTrackerBase. track drops
 * muted events first. It may then switch the client to a forced user and push one-off traits, logs
 * the event, and afterwards switches back to the previous user and re-identifies when traits were
 * forced. identify and setTraits share traitsCache so that an unchanged trait set is not sent
 * again. The AmplitudeTreeTarget hooks decide PII removal and whether traits are uploaded in
 * chunks.
 */
package analytics;

import app.analytics3.AnalyticsTrackerBase;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.PropertyMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class AmplitudeTree implements Analytics.AnalyticsListener, AmplitudeTreeTarget {
    private static final String TAG = "AmplitudeTree";
    public final MutedEventsHolder mutedEvents;
    /**
     * The user swap made for the event in progress; EMPTY (null userId and traits) means there is
     * nothing to undo. Every unmuted track call resets it to EMPTY at the end.
     */
    public PendingUser pending = PendingUser.EMPTY;
    /**
     * The last trait map sent, which setTraits compares against to skip repeat uploads; starts as
     * an empty map.
     */
    public Map<String, ?> traitsCache = Collections.emptyMap();
    public final UserTraitsBuilder userTraits;

    /**
     * Snapshot of a temporary switch: the client's user id before the switch, the forced id, and
     * any forced traits.
     */
    public static final class PendingUser {
        public static final PendingUser EMPTY = new PendingUser("", null, null);
        public final String previousUserId;
        public final UserTraitsBuilder.PropertyCollector traits;
        public final String userId;

        public PendingUser(String previousUserId, String userId, UserTraitsBuilder.PropertyCollector traits) {
            this.previousUserId = previousUserId;
            this.userId = userId;
            this.traits = traits;
        }
    }

    public AmplitudeTree(UserTraitsBuilder userTraits, MutedEventsHolder mutedEvents) {
        this.userTraits = userTraits;
        this.mutedEvents = mutedEvents;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final boolean isSynchronous() {
        return false;
    }

    /**
     * Synchronized together with identify, so the pending swap of one event cannot interleave with
     * another track or identify call on this instance.
     */
    @Override
    public final synchronized void track(String name, Analytics.EventProperties properties, String forcedUser, UserTraitsBuilder.PropertyCollector collector, long timestamp) {
        if (!this.mutedEvents.isMuted(name)) {
            // A swap is set up only when a forced user or forced traits are given; otherwise
            // pending stays EMPTY and the event is logged under the current user.
            if (!(forcedUser == null && collector == null)) {
                // Remember the current user so it can be restored after this event
                this.pending = new PendingUser(((AnalyticsTrackerBase) this).getClient().userId, forcedUser, collector);
                if (forcedUser != null) {
                    ((AnalyticsTrackerBase) this).trackEvent(forcedUser);
                }
                if (collector != null) {
                    setTraits(collector);
                }
            }
            // Empty properties are logged with a null payload rather than an empty JSON object.
            if (properties.isEmpty()) {
                ((AnalyticsTrackerBase) this).getClient().logEvent(name, null);
            } else {
                ((AnalyticsTrackerBase) this).getClient().logEvent(name, new JSONObject(properties));
            }
            // Undoes the swap in reverse order: switches back to the user id captured before the
            // event, then, only if traits were forced, re-identifies so the real user's core
            // traits replace them.
            if (this.pending.userId != null) {
                ((AnalyticsTrackerBase) this).trackEvent(this.pending.previousUserId);
            }
            if (this.pending.traits != null) {
                identify();
            }
            this.pending = PendingUser.EMPTY;
        }
    }

    @Override
    public final synchronized void identify() {
        // Switches the client only when its user id differs from the one in userTraits, then
        // rebuilds core traits from scratch and sends them through setTraits.
        String id = this.userTraits.user.getUserId();
        if (!id.equals(((AnalyticsTrackerBase) this).getClient().userId)) {
            ((AnalyticsTrackerBase) this).trackEvent(this.userTraits.user.getUserId());
        }
        UserTraitsBuilder.PropertyCollector collector = this.userTraits.new PropertyCollector();
        collector.collectCore();
        setTraits(collector);
    }

    /**
     * In PII-restricted mode the four personal keys are removed from the collector's own map, so
     * the caller's collector is changed too, and the cache comparison below sees the stripped map.
     */
    public final void setTraits(UserTraitsBuilder.PropertyCollector collector) {
        if (isPiiRestricted()) {
            PropertyMap properties = collector.properties;
            properties.remove("email");
            properties.remove("name");
            properties.remove("displayName");
            properties.remove("birthday");
        }
        PropertyMap traits = collector.properties;
        // Nothing is sent when the traits equal the last set sent. The cache stores a HashMap
        // copy, so later edits to the collector's map do not alter it.
        if (!this.traitsCache.equals(traits)) {
            this.traitsCache = new HashMap(traits);
            if (isChunkedTraits()) {
                Ln.v(TAG, "set chunked traits " + this);
                // In chunked mode the stored traits are cleared first. TraitsEntryConsumer then
                // fills a fresh map from each entry, and that map, not the raw traits, goes to
                // setUserProperties.
                clearTraits();
                HashMap hashMap = new HashMap();
                traits.forEach(new TraitsEntryConsumer(this, hashMap, 0));
                ((AnalyticsTrackerBase) this).setUserProperties(hashMap);
                return;
            }
            Ln.v(TAG, "set traits as user properties " + this);
            ((AnalyticsTrackerBase) this).setUserProperties(traits);
        }
    }
}
