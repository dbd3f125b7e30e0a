/*
 * Supplies a list of reminder entries, which both presenters cast to ChallengeCardState.
 */
package app.habit.create;

import java.util.ArrayList;

public interface ReminderSource {
    ArrayList getReminders();
}
