/*
 * Callable whose kind picks one of two jobs on OnboardingPresenter2: sending the "Start
 * Onboarding" analytics event, or marking download progress as shown and notifying the view.
 */
package onboarding4;

import analytics.Analytics;
import analytics.UserTraitsBuilder;
import app.tabs4.MultiTaskHandler;
import events.NotificationEvent;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class OnboardingTrackingCallable implements Callable {

    public final int kind;
    public final OnboardingPresenter2 presenter;

    public OnboardingTrackingCallable(OnboardingPresenter2 presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        OnboardingPresenter2 presenter = this.presenter;
        switch (i) {
            case 0:
                long firstCallTime = presenter.loadOnboardingFirstCallTime;
                long currentTimeMillis = System.currentTimeMillis();
                // Whole seconds since loadOnboardingFirstCallTime, truncated: 90,500 ms gives 90.
                long durationSeconds = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis - firstCallTime);
                Optional feedId = Optional.ofNullable(presenter.userSettings.preferences.getString("Onboarding", "live_challenge_feed_id", null));
                // FeedId falls back to "N/A", and LoadStrategy is "Forced" only when the stored
                // forceLoading flag is true, else "Normal".
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("Duration", Long.valueOf(durationSeconds), "Id", presenter.onboarding.getId(), "FeedId", feedId.isPresent() ? feedId.get() : "N/A", "LoadStrategy", presenter.userSettings.preferences.getBoolean("Onboarding", "forceLoading") ? "Forced" : "Normal");
                UserTraitsBuilder.PropertyCollector propertyCollector = presenter.subscriptionManager.new PropertyCollector();
                // Core traits are collected before the collector is handed to trackWithCallback
                // along with the user id.
                propertyCollector.collectCore();
                presenter.analytics.trackWithCallback("Start Onboarding", eventProperties, presenter.userProfile.getUserId(), propertyCollector);
                return NotificationEvent.INSTANCE;
            default:
                // The flag is set before the view action is queued.
                presenter.isDownloadProgressIsShown = true;
                presenter.runOnView(new MultiTaskHandler(3));
                return null;
        }
    }
}
