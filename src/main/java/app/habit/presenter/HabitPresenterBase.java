/*
 * Abstract presenter contract bound to HabitView that declares the four habit-screen operations
 * HabitPresenter implements.
 */
package app.habit.presenter;

import mvp.BasePresenter;

import co.sylavik.shared.data.Note;

public abstract class HabitPresenterBase extends BasePresenter<HabitView> {
    public abstract void refresh(Note note);

    public abstract void submitReminder(String time);

    public abstract void saveNote(Note updatedNote);

    public abstract void loadStreak(long modelTime);
}
