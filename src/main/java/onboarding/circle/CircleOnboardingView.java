/*
 * Screen operations the circle onboarding presenter drives: suggested sections, selected circles,
 * the next button, progress against maxCircles, completion, navigation and busy indicators.
 */
package onboarding.circle;

import app.circles4.DiscoverSection;

import java.util.HashSet;
import java.util.List;

import mvp.View2;

public interface CircleOnboardingView extends View2 {
    void showCircleList(List<DiscoverSection> circles);

    void showCircles(HashSet circles);

    void enableNext();

    void disableNext();

    void showCompletion();

    void navigateToNext();

    void close();

    void showProgress();

    void updateProgress(int circlesToJoin, int maxCircles);

    void hideProgress();
}
