/*
 * Callback that carries a presenter and a kind code, used for CircleOnboardingPresenter both as a
 * view action and as a result consumer. As a view action it ignores kind and redraws the
 * selection: the chosen circles, the next button state and the progress. As a consumer, kind 0
 * wraps the suggestion list in a view action; any other kind logs completion with a count and then
 * sends two view commands.
 */
package onboarding.circle;

import app.capture.ShowCircleListAction;

import analytics.Analytics;

import callbacks.Consumer2;

import commands.ViewCommand;

import java.util.List;

import mvp.BasePresenter;
import mvp.View2;

import state.ViewStateCommand;

public final class CircleOnboardingObserver implements Consumer2, BasePresenter.ViewAction {
    public final int kind;
    public final CircleOnboardingPresenter presenter;

    public CircleOnboardingObserver(CircleOnboardingPresenter circleOnboardingPresenter, int kind) {
        this.kind = kind;
        this.presenter = circleOnboardingPresenter;
    }

    @Override
    public final void run(View2 view) {
        CircleOnboardingView circleOnboardingView = (CircleOnboardingView) view;
        CircleOnboardingPresenter circleOnboardingPresenter = presenter;
        circleOnboardingView.showCircles(circleOnboardingPresenter.selectedCircles);
        // Next is enabled once the selection size reaches maxCircles; while maxCircles keeps its
        // initial -1, any size, even zero, enables it.
        if (circleOnboardingPresenter.selectedCircles.size() >= circleOnboardingPresenter.maxCircles) {
            circleOnboardingView.enableNext();
        } else {
            circleOnboardingView.disableNext();
        }
        // Example: 2 selected with maxCircles 3 reports progress 2 of 3 and leaves next disabled.
        circleOnboardingView.updateProgress(circleOnboardingPresenter.selectedCircles.size(), circleOnboardingPresenter.maxCircles);
    }

    @Override
    public final void accept(Object obj) {
        CircleOnboardingPresenter circleOnboardingPresenter = presenter;
        int i = kind;
        switch (i) {
            case 0:
                circleOnboardingPresenter.getClass();
                circleOnboardingPresenter.runOnView(new ShowCircleListAction(24, circleOnboardingPresenter, (List) obj));
                return;
            default:
                // obj is the Integer result of the save chain; a value of any other type throws
                // ClassCastException.
                Integer num = (Integer) obj;
                circleOnboardingPresenter.getClass();
                circleOnboardingPresenter.runOnView(new ViewCommand(3));
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("Count", num);
                circleOnboardingPresenter.analytics.trackEventLogged("Circle Onboarding Complete", eventProperties);
                circleOnboardingPresenter.runOnView(new ViewStateCommand(2));
                return;
        }
    }
}
