/*
 * View contract for showing the user's email or that none exists.
 */
package app.support2;

public interface FeedbackEmailView extends mvp.View2 {
    void showNoEmail();

    void showEmail(String str);
}
