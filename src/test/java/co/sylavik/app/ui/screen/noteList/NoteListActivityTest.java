/*
 * Stores one note for a habit and opens the note list for that habit id. It checks that the list
 * shows exactly that note's text. It then clicks the row and checks that the started editor intent
 * carries the note's id.
 */
package co.sylavik.app.ui.screen.noteList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.notemanaging.NoteManagingActivity;
import co.sylavik.shared.data.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteListActivityTest {

    @Test
    public void listsTheHabitsNotesAndOpensOne() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        Note note = new Note();
        note.set(Note.habitIdField, "habit-1");
        note.set(Note.descriptionField, "Drank a glass of water");
        note.set(Note.createdAtField, 1000L);
        // The note is persisted before the activity is built, so the list finds it when it loads.
        graph.database.persist(note);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NoteListActivity.class)
                .putExtra("habitId", "habit-1");

        NoteListActivity activity = Robolectric.buildActivity(NoteListActivity.class, intent).setup().get();

        LinearLayout root = (LinearLayout) activity.binding.getRoot();
        // The list is taken to be the root layout's last child.
        ListView list = (ListView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(1, list.getAdapter().getCount());
        // The item's text is trimmed, so surrounding whitespace in the row's toString is ignored.
        assertEquals("Drank a glass of water", list.getAdapter().getItem(0).toString().trim());

        // Position 0 with a null view and id 0 is enough to fire the list's item-click listener.
        list.performItemClick(null, 0, 0);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteManagingActivity.class.getName(), editor.getComponent().getClassName());
        // -1 is only the default, so a missing extra fails against the persisted note's id.
        assertEquals(note.getId(), editor.getLongExtra("noteId", -1));
    }
}
