/*
 * Listens to analytics events and forwards each tracked event, as a TriggeredEvent, to a
 * Dispatcher for later handling by an OnboardingContinuation that also holds this manager. The
 * constructor only stores its collaborators, which that continuation can reach through the public
 * fields. flush and identify do nothing, and the listener reports itself as neither synchronous
 * nor handling dev events.
 */
package content2;

import analytics.Analytics;
import analytics.UserTraitsBuilder;
import app.ruleengine.CampaignObjectProvider;
import app.ruleengine.InteractionObjectProvider;
import co.sylavik.shared.Hints;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.manager.CampaignManager;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import onboarding4.OnboardingContinuation;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import tasks.Dispatcher;
import cancellation.CancellationTokenSource;

public final class BehaviourManager implements Analytics.AnalyticsListener {
    public final InteractionObjectProvider behaviourStore;
    public final CampaignObjectProvider behaviourLogger;
    public final InteractionManager interactionManager;
    public final CampaignManager campaignManager;
    public final Hints hints;
    public final Feature feature;
    public final PendingNotificationManager pendingNotifications;
    /**
     * Stored from the ExecutorService constructor argument but typed as a plain Executor, so only
     * execute is reachable through this field.
     */
    public final Executor executor;
    public final FloatingAssetHandler floatingAssets;

    /**
     * Each manager owns its own Dispatcher, and track pushes every event onto it.
     */
    public final Dispatcher dispatcher = new Dispatcher();
    /**
     * Not final, so the token source can be replaced after construction.
     */
    public CancellationTokenSource pendingEvents = new CancellationTokenSource();

    public BehaviourManager(InteractionObjectProvider behaviourStore,
                            CampaignObjectProvider behaviourLogger,
                            InteractionManager interactionManager,
                            CampaignManager campaignManager,
                            Hints hints,
                            Feature feature,
                            PendingNotificationManager pendingNotifications,
                            ExecutorService executor,
                            FloatingAssetHandler floatingAssets) {
        this.behaviourStore = behaviourStore;
        this.behaviourLogger = behaviourLogger;
        this.interactionManager = interactionManager;
        this.campaignManager = campaignManager;
        this.hints = hints;
        this.feature = feature;
        this.pendingNotifications = pendingNotifications;
        this.executor = executor;
        this.floatingAssets = floatingAssets;
    }

    @Override
    public final boolean isSynchronous() {
        // Reports this listener as not synchronous, in line with track handing its work to the
        // dispatcher instead of doing it inline.
        return false;
    }

    @Override
    public final boolean canHandleDevEvents() {
        return false;
    }

    @Override
    public final void track(String eventName2, Analytics.EventProperties eventProperties, String analyticsProvider, UserTraitsBuilder.PropertyCollector firebaseProperties, long timestamp) {
        Ln.d("BehaviourManager",
                "track() called with: eventName = [" + eventName2 + "], properties = [" + eventProperties + "]");

        // Only the event name, properties and timestamp go into the event; the provider name and
        // the property collector are not passed on.
        final TriggeredEvent event = TriggeredEvent.create(eventName2, eventProperties, timestamp);
        // The continuation gets this manager along with the event, so the later work can reach the
        // managers and providers held in the fields above.
        this.dispatcher.dispatch(new OnboardingContinuation(12, this, event));
    }

    @Override
    public final void flush() {

    }

    @Override
    public final String toString() {
        return "BehaviourManager";
    }

    @Override
    public final void identify() {

    }
}
