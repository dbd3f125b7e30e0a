/*
 * Presenter for the ritual bubble. While a view is attached, it refreshes when the "ritual_bubble"
 * feature name matches, and it watches storage through a listener that wraps a mode-0
 * RitualBubbleCallback. refreshBubble runs a BackgroundTask off the calling thread, while
 * loadOffer, openRitual, clearHints and dismissRitual post actions to the view through runOnView.
 * Dismissing a ritual stores its id and alarm time before it refreshes. Collaborators are public
 * fields so that the helper callbacks and loaders built with this presenter can read them.
 */
package app.ritual.bubble;

import analytics.AnalyticsTracker;
import app.deeplink3.DeeplinkLauncher;
import app.dispatch3.MultiModeAdapter;
import app.inappmessage.BackgroundTask;
import app.keyword.KeywordResolver;
import app.share2.ShareTaskCallback;
import app.storage2.UiStorage;
import app.today5.RitualBubbleContext;
import app.today5.TodayContentKeyResolver;
import co.sylavik.shared.Hints;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import notify.TimedOfferConfigListener;
import schedule.ScheduleStatus;
import tasks.Task;

public final class RitualBubblePresenterImpl extends BaseRitualBubblePresenter {
    public final Feature.NamedFeatureListener bubbleListener;
    public final DeeplinkLauncher<?> deeplinkLauncher;
    public final Feature feature;
    public final UiStorage dataHub;
    public final KeywordResolver trigger;
    public final TimedOfferConfigListener triggerListener;
    public final RitualBubbleContext scheduler;
    public final Hints hints;
    public final AnalyticsTracker analytics;
    public final TodayContentKeyResolver ritualState;

    public RitualBubblePresenterImpl(Feature feature, UiStorage dataHub, Hints hints, AnalyticsTracker analytics, RitualBubbleContext scheduler, TodayContentKeyResolver ritualState, KeywordResolver trigger, DeeplinkLauncher<?> deeplinkLauncher) {
        // Kept in a field so that onViewDetached removes the same instance that onViewAttached
        // added.
        this.bubbleListener = new Feature.NamedFeatureListener("ritual_bubble") {
            @Override
            public void onNameMatched() {
                RitualBubblePresenterImpl.this.refreshBubble();
            }
        };
        this.feature = feature;
        this.dataHub = dataHub;
        this.hints = hints;
        this.analytics = analytics;
        this.scheduler = scheduler;
        this.ritualState = ritualState;
        this.trigger = trigger;
        this.deeplinkLauncher = deeplinkLauncher;
        // Created once here, so the attach and detach calls register and unregister the same
        // instance.
        this.triggerListener = new TimedOfferConfigListener(new RitualBubbleCallback(this, 0));
    }

    @Override
    public void loadOffer() {
        // The mode-1 callback's run checks the timed-offer hint, then either starts the offer flow
        // or opens the ritual screen.
        this.runOnView(new RitualBubbleCallback(this, 1));
    }

    @Override
    public void clearHints() {
        TriggeredEvent event = TriggeredEvent.BLANK;
        Hints.Type[] allHints = Hints.Type.values();
        for (Hints.Type hint : allHints) {
            // Every hint type is evaluated against TriggeredEvent.BLANK before the view action is
            // posted.
            this.hints.evaluate(hint, event);
        }

        this.runOnView(new MultiModeAdapter(14));
    }

    @Override
    public void onViewAttached(RitualBubbleView view) {
        // Both listeners are registered only while a view is attached; onViewDetached removes them
        // again.
        this.feature.addListener(this.bubbleListener);
        this.dataHub.storage.addListener(this.triggerListener);
    }

    @Override
    public void onViewDetached(RitualBubbleView view) {
        this.feature.removeListener(this.bubbleListener);
        this.dataHub.storage.removeListener(this.triggerListener);
    }

    @Override
    public void refreshBubble() {
        Task.callInBackground(new BackgroundTask(this, 19));
    }

    @Override
    public void dismissRitual(ScheduleStatus scheduleStatus) {
        // Only a ritual with a next occurrence can be dismissed. Without one this throws and
        // nothing is stored.
        if(scheduleStatus.nextTime != null) {
            long ritualId = scheduleStatus.habit.getId();
            long alarmMillis = scheduleStatus.nextTime.getMillis();
            // Both values are written before the view update and the refresh start, so the refresh
            // begins with the dismissal already saved.
            this.dataHub.storage.putLong("ritualBubble_lastDismissed_ritualId", ritualId);
            this.dataHub.storage.putLong("ritualBubble_lastDismissed_alarmMillis", alarmMillis);
            this.runOnView(new MultiModeAdapter(13));
            this.refreshBubble();
        } else {
            throw new IllegalStateException("Something got terribly wrong (only a today ritual with a non-null nextRepeat can be dismissed)");
        }
    }

    @Override
    public void openRitual() {
        this.runOnView(new ShareTaskCallback(this, 14));
    }
}
