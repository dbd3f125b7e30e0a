/*
 * Shows one habit's notes as text rows built from their HTML descriptions and opens a picked note,
 * or a new one, in NoteManagingActivity. loadNotes fills the notes list and the adapter together,
 * so a row's position is also its note's index in notes. When the editor returns OK with data, the
 * list is reloaded and the editor's intent is copied as this screen's result, with isListEmpty and
 * habitId added if no notes remain.
 */
package co.sylavik.app.ui.screen.noteList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Query;

import java.util.ArrayList;
import java.util.List;

import app.database.AppDatabase;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.ui.dialogs.DispatchClickListener;
import app.ui.util.HtmlFormatter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.notemanaging.NoteManagingActivity;
import co.sylavik.shared.data.Note;
import databinding.ActivityNoteListBinding;

/**
 * Lists the notes of one habit ("habitId"), newest first. A note opens in NoteManagingActivity;
 * a new one can be written only when "isNewNoteAllowed" is set. The editor's result is handed on
 * to the caller, with "isListEmpty" added once the habit has no notes left.
 */
public class NoteListActivity extends BaseActivity implements ComponentProvider<ScreenInjector> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code for the editor; onActivityResult reacts only to results that carry it.
     */
    private static final int REQUEST_EDIT_NOTE = 1;

    public ScreenInjector activityComponent;
    /** Set by injection; without it the list stays empty. */
    public AppDatabase database;
    public ActivityNoteListBinding binding;
    public String habitId;
    public boolean isNewNoteAllowed;
    /**
     * Kept in step with adapter: entry i of notes is the note shown at row i.
     */
    private final List<Note> notes = new ArrayList<>();
    private ArrayAdapter<CharSequence> adapter;
    /**
     * The note tapped last; goEditNote opens it when editMode is true.
     */
    private Note selectedNote;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectNoteListActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "NoteListActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_note_list);
        this.habitId = getIntent().getStringExtra("habitId");
        this.isNewNoteAllowed = getIntent().getBooleanExtra("isNewNoteAllowed", false);
        // The cast needs the layout's root to be a LinearLayout; views added to it stack in order,
        // so the add button sits above the list.
        LinearLayout root = (LinearLayout) this.binding.getRoot();
        if (this.isNewNoteAllowed) {
            Button addButton = new Button(this);
            addButton.setText("+");
            addButton.setOnClickListener(new DispatchClickListener(this, 20));
            root.addView(addButton);
        }
        ListView listView = new ListView(this);
        // The adapter must exist before loadNotes runs, since loadNotes clears it first.
        this.adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            this.selectedNote = this.notes.get(position);
            goEditNote(true);
        });
        root.addView(listView);
        loadNotes();
    }

    /**
     * Opens the note editor: on the selected note when editMode is true, on a new note for the
     * habit otherwise.
     */
    public void goEditNote(boolean editMode) {
        Intent intent = new Intent(this, NoteManagingActivity.class);
        // With editMode true but no selected note, the editor gets habitId and opens a new note
        // instead.
        if (editMode && this.selectedNote != null) {
            intent.putExtra("noteId", this.selectedNote.getId());
        } else {
            intent.putExtra("habitId", this.habitId);
        }
        intent.putExtra("isFromNoteList", true);
        startActivityForResult(intent, REQUEST_EDIT_NOTE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_NOTE && resultCode == Activity.RESULT_OK && data != null) {
            // Reloading first makes the emptiness check see the notes as they stand after the
            // edit.
            loadNotes();
            // Copying data passes the editor's extras on to the caller; results that are not OK or
            // carry no data leave this screen's result unchanged.
            Intent result = new Intent(data);
            if (this.notes.isEmpty()) {
                result.putExtra("isListEmpty", true);
                result.putExtra("habitId", this.habitId);
            }
            setResult(Activity.RESULT_OK, result);
        }
    }

    private void loadNotes() {
        this.notes.clear();
        this.adapter.clear();
        // habitId is null when the intent lacks the extra; clearing before this check means no
        // stale rows remain in that case.
        if (this.database == null || this.habitId == null) {
            return;
        }
        Query query = Query.select(Note.columns)
                .where(Note.habitIdField.eq(this.habitId))
                .orderBy(Note.createdAtField.desc());
        SquidCursor<Note> cursor = this.database.query(Note.class, query);
        try {
            while (cursor.moveToNext()) {
                Note note = new Note();
                note.readPropertiesFromCursor(cursor);
                this.notes.add(note);
                this.adapter.add(HtmlFormatter.fromHtml(note.getDescription()));
            }
        } finally {
            // finally closes the cursor even if reading a row throws.
            cursor.close();
        }
        this.adapter.notifyDataSetChanged();
    }
}
