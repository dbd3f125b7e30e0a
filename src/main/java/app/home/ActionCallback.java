/*
 * Bundles two callbacks tied to one TodayPresenter. As a view action it branches on kind: kind 0
 * shows the presenter's deferred post on the home view, and every other kind records a RATE
 * subscription event under the view's screen name and then hides the back control. As a secondary
 * notifier handler it ignores kind and starts a background chain that applies the incoming value
 * and then continues with a login step.
 */
package app.home;

import login.LoginChainFunction;
import co.sylavik.shared.data.enums.CardType;
import mvp.BasePresenter;
import mvp.View2;
import notify.Notifier;
import tasks.Task;

public final class ActionCallback implements BasePresenter.ViewAction, Notifier.SecondaryHandler {
    public final int kind;
    public final TodayPresenter owner;

    public ActionCallback(TodayPresenter todayPresenter, int i) {
        this.kind = i;
        this.owner = todayPresenter;
    }

    @Override // mvp.BasePresenter.ViewAction
    public final void run(View2 view) {
        int i = this.kind;
        TodayPresenter todayPresenter = this.owner;
        switch (i) {
            case 0:
                ((HomeView) view).showSkillItem(todayPresenter.deferredPostAction.getPost());
                return;
            default:
                HomeView homeView = (HomeView) view;
                todayPresenter.getClass();
                CardType cardType = CardType.RATE;
                todayPresenter.analytics.trackSubscriptionEvent(cardType, null, null, homeView.getScreenName());
                homeView.hideBack();
                return;
        }
    }

    @Override // notify.Notifier.SecondaryHandler
    public final void handleSecondary(String value) {
        TodayPresenter todayPresenter = this.owner;
        Task.forResult(null).continueWith(new CardsChangeContinuation(value, todayPresenter), Task.BACKGROUND_EXECUTOR, null).onSuccessTask(new LoginChainFunction(todayPresenter, 1));
    }
}
