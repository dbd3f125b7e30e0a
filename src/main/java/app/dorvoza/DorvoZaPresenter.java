/*
 * Presenter for the value proposition screen: each user action is logged to analytics first, and
 * then the view is updated through runOnView. Both click handlers send the same event name and
 * tell button from circle by the Type property; the circle click also sends the circle id as
 * Value. When the screen is shown, the circle store's value, if any, is passed to a
 * DispatchConsumer holding this presenter. With no value, only the shown event is tracked.
 */
package app.dorvoza;

import app.circle.CircleCreateValueConfigProvider;
import app.keyword.KeywordResolver;
import app.today2.DispatchConsumer;
import app.dispatch.CallbackDispatcher;
import app.viewcallbacks.ViewCallbackDispatcher;

import analytics.Analytics;
import analytics.AnalyticsTracker;

public final class DorvoZaPresenter extends DorvoZaPresenterBase {
    public final KeywordResolver navigator;
    public final AnalyticsTracker analytics;
    public final CircleCreateValueConfigProvider circleStore;

    public DorvoZaPresenter(KeywordResolver navigator, AnalyticsTracker analytics, CircleCreateValueConfigProvider circleStore) {
        this.navigator = navigator;
        this.analytics = analytics;
        this.circleStore = circleStore;
    }

    @Override
    public final void onButtonClicked() {
        Analytics.EventProperties properties = new Analytics.EventProperties("Type", "button");
        this.analytics.trackEventLogged("Value Proposition Clicked", properties);
        runOnView(new CallbackDispatcher(28));
    }

    @Override
    public final void onCircleClicked(String circleId) {
        Analytics.EventProperties properties = new Analytics.EventProperties("Type", "circle", "Value", circleId);
        this.analytics.trackEventLogged("Value Proposition Clicked", properties);
        runOnView(new ViewCallbackDispatcher(25));
    }

    @Override
    public final void onScreenShown() {
        this.analytics.trackNamedEvent("Value Proposition Screen Shown");
        this.circleStore.get().ifPresent(new DispatchConsumer(this, 9));
    }
}
