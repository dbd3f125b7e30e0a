/*
 * Tests the note editor against the app's database. One test stores a habit and its user-habit
 * link, opens the editor with only a habit id, types text and saves. It expects one note for that
 * habit and a finishing screen. The other stores a note, opens the editor with its note id and
 * deletes it. It expects no notes left for the habit, a finishing screen and an "isDeletedNote"
 * result flag.
 */
package co.sylavik.app.ui.screen.notemanaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.UserHabit;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NoteManagingActivityTest {

    @Test
    public void savesANewNoteForTheHabit() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        Habit habit = new Habit();
        habit.set(Habit.uid, "habit-1");
        habit.set(Habit.name, "Drink water");
        habit.set(Habit.color, "#2196F3");
        // The habit row, with id, name and colour, is stored before the editor is opened for that
        // habit id.
        graph.database.persist(habit);
        UserHabit userHabit = new UserHabit();
        userHabit.set(UserHabit.habitIdField, "habit-1");
        userHabit.set(UserHabit.isDeletedField, false);
        // The user-habit link is stored with isDeleted false.
        graph.database.persist(userHabit);
        // No "noteId" extra is given, so the editor opens for a new note.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NoteManagingActivity.class)
                .putExtra("habitId", "habit-1");

        NoteManagingActivity activity = Robolectric.buildActivity(NoteManagingActivity.class, intent).setup().get();
        activity.binding.noteEditText.setText("Two glasses before breakfast");
        activity.binding.saveButton.performClick();
        // Runs the work posted by the save, so the count below sees the stored note.
        ShadowLooper.idleMainLooper();

        // The count filters on the habit id, so exactly one also shows that the save did not write
        // a duplicate.
        assertEquals(1, graph.database.count(Note.class, Note.habitIdField.eq("habit-1")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheStoredNoteAndClosesTheScreen() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        Habit habit = new Habit();
        habit.set(Habit.uid, "habit-1");
        habit.set(Habit.name, "Drink water");
        habit.set(Habit.color, "#2196F3");
        graph.database.persist(habit);
        Note note = new Note();
        note.set(Note.habitIdField, "habit-1");
        note.set(Note.descriptionField, "Two glasses before breakfast");
        note.set(Note.createdAtField, 1000L);
        graph.database.persist(note);
        // This time both extras are given, and the editor opens the stored note.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NoteManagingActivity.class)
                .putExtra("noteId", note.getId())
                .putExtra("habitId", "habit-1");

        NoteManagingActivity activity = Robolectric.buildActivity(NoteManagingActivity.class, intent).setup().get();
        // Idled before the click so the stored note has been loaded when delete runs.
        ShadowLooper.idleMainLooper();
        activity.binding.deleteButton.performClick();
        ShadowLooper.idleMainLooper();

        // Zero notes for the habit means the stored note was removed from the database, not just
        // from the screen.
        assertEquals(0, graph.database.count(Note.class, Note.habitIdField.eq("habit-1")));
        assertTrue(activity.isFinishing());
        // The extra defaults to false, so this passes only if the result intent carries it set to
        // true.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isDeletedNote", false));
    }
}
