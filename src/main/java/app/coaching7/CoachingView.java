/*
 * View operations for a coaching screen's progress, error, retry, empty, content and question
 * states.
 */
package app.coaching7;

import mvp.View2;

public interface CoachingView extends View2 {
    void showProgress();

    void showError();

    void showRetry();

    void showEmptyState();

    void showContent();

    void showQuestions();

    void hideProgress();
}
