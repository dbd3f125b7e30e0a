/*
 * Callbacks a habit screen implements so a presenter can show details, a note with remaining
 * characters, loading and errors.
 */
package app.habit.presenter;

import mvp.View2;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;

public interface HabitView extends View2 {

    void onNoteDeleted();

    void hideLoading();

    void showError();

    void showHabitDetails(Habit habit, int totalCompletion, String habitEmoticon, String remindTimeText);

    void showNote(Note note, int remainingCharacters, String errorMessage);
}
