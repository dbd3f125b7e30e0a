/*
 * Display operations for a goal screen, plus a skip hook.
 */
package skilllevel;

public interface GoalView {
    void onSkip();

    void setDuration(long j);

    void showEmpty();

    void showError(String str);

    void showMessage(String str);

    void showTitle(String str);
}
