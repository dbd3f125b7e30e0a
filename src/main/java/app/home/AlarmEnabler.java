/*
 * One object serves the today presenter as a notification secondary-action handler, a view action
 * and a repository callback. Each entry point works on its own, and the object keeps no state
 * beyond the presenter.
 */
package app.home;

import co.sylavik.shared.data.enums.CardType;
import events.NotificationEvent;
import app.repository.Callback;
import mvp.BasePresenter;
import mvp.View2;
import notify.Notifier;
import tasks.Task;

public final class AlarmEnabler implements Notifier.SecondaryHandler, Callback, BasePresenter.ViewAction {
    public final TodayPresenter presenter;

    public AlarmEnabler(TodayPresenter todayPresenter) {
        this.presenter = todayPresenter;
    }

    @Override
    public final void handleSecondary(final String ritualId) {
        TodayPresenter todayPresenter;
        // Starts from an already-completed task, so the CardsChangeContinuation for this ritual id
        // runs on Task.UI_THREAD_EXECUTOR. TodayPlanTask kind 2 is then chained after it through
        // onSuccess.
        Task.forResult(null).continueWith(new CardsChangeContinuation(ritualId, todayPresenter = this.presenter),
                Task.UI_THREAD_EXECUTOR, null).onSuccess(new TodayPlanTask(todayPresenter, 2));
    }

    @Override
    public final void run(View2 view) {
        HomeView homeView = (HomeView) view;
        TodayPresenter todayPresenter = this.presenter;
        CardType cardType = CardType.ENABLE_ALARMS;
        String screenName = homeView.getScreenName();
        // Only logs the subscription event with the view's own screen name; the view itself is not
        // changed.
        todayPresenter.analytics.trackSubscriptionEvent(cardType, null, null, screenName);
    }

    @Override
    public final void onResult(Object object) {
        // The cast makes any result other than a NotificationEvent throw before the refresh runs.
        NotificationEvent event = (NotificationEvent) object;
        this.presenter.refresh();
    }
}
