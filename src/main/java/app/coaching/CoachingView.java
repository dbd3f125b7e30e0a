package app.coaching;

import mvp.View2;

/**
 * A screen with a daily coaching slot: it shows either the coaching content or that there is none
 * (JournalActionHandler kinds 25 and 24).
 */
public interface CoachingView extends View2 {

    void showNoCoaching();

    void showCoachingContent();
}
