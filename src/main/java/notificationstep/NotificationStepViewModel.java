package notificationstep;

import analytics.AnalyticsTracker;

import mvi.MviPresenter;

/**
 * View model of the notification alert step. It starts with an empty state; showing the step
 * maps the step's config into the state.
 */
public final class NotificationStepViewModel extends MviPresenter<NotificationStepState, Object> {
    public final NotificationAlertMapper alertMapper;
    public final AnalyticsTracker analytics;

    public NotificationStepViewModel(NotificationAlertMapper alertMapper, AnalyticsTracker analytics) {
        super(new NotificationStepStateImpl.Builder().build());
        this.alertMapper = alertMapper;
        this.analytics = analytics;
    }
}
