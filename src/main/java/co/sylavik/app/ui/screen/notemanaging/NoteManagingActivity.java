/*
 * Screen for adding or editing a habit note. On a fresh start, onCreate reads the launch extras. A
 * noteId switches to edit mode, and the presenter is asked to load that note, which reaches the
 * screen through showNote. Without a noteId, the presenter gets the habitId and a new Note is
 * built with timestamps, and habit data reaches the screen through showHabitDetails.
 * NoteTextWatcher tracks edits and the save button. saveNote passes the note to the presenter, and
 * hideLoading and onNoteDeleted set the result intent and finish. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package co.sylavik.app.ui.screen.notemanaging;

import app.ui.dialogs.ClickDispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.activity.PostedAction;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import app.datetime.NowSource;
import app.di3.ComponentLookup;
import app.habit.presenter.HabitPresenterBase;
import app.habit.presenter.HabitView;
import app.language.LanguageManager;
import app.ui.util.ColorUtils;
import app.ui.util.HtmlFormatter;
import app.ui.util.KeyboardHelper;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;

import com.evernote.android.state.State;

import databinding.ActivityNoteEditingBinding;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class NoteManagingActivity extends BaseActivity implements HabitView {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Builds the intent used when the addHabitNote deep link opens this screen, with
     * isFromDeeplink set to true.
     */
    @AppDeepLink("addHabitNote/{habitId}")
    public static Intent getDeeplinkNoteIntent(Context context) {
        return new Intent(context, NoteManagingActivity.class)
                .putExtra("isFromDeeplink", true);
    }

    @Inject
    public HabitPresenterBase presenter;
    @Inject
    public LanguageManager localeProvider;
    @Inject
    public NowSource clock;

    @State
    boolean isFromNoteList;
    @State
    int lastScrollYPosition;
    /**
     * Meaningful only when noteEditMode is true.
     */
    @State
    long noteId;
    @State
    String habitId;
    @State
    boolean noteEditMode;
    @State
    boolean hasEdits;
    /**
     * Stays 0 until showHabitDetails or showNote sets it from the presenter's character limit.
     */
    @State
    int charactersLimit;
    /**
     * Set by the close button's listener just before finish.
     */
    @State
    boolean isDiscardRequested;
    /**
     * In add mode this is built in onCreate. In edit mode it stays null until showNote replaces it
     * with the loaded note.
     */
    public Note note;
    public ActivityNoteEditingBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.code_gray));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_note_editing);
        presenter.attachView(this);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The presence of a noteId alone selects edit mode. A habitId may still arrive
                // alongside it.
                if (extras.containsKey("noteId")) {
                    noteId = extras.getLong("noteId");
                    noteEditMode = true;
                }
                if (extras.containsKey("habitId")) {
                    habitId = extras.getString("habitId");
                }
                if(extras.containsKey("isFromNoteList")){
                    isFromNoteList = extras.getBoolean("isFromNoteList");
                }
            }
        }
        if (noteEditMode) {
            binding.deleteButton.setVisibility(View.VISIBLE);
        }

        // Add mode gives the new note the same created and updated time. If the clock returns
        // null, both timestamps are stored as null.
        if (noteEditMode) {
            presenter.loadStreak(noteId);
        } else {
            presenter.submitReminder(habitId);
            DateTime now = clock.now();
            Note newNote = new Note();
            newNote.set(Note.habitIdField, habitId);
            newNote.set(Note.createdAtField, now == null ? null : now.getMillis());
            newNote.set(Note.updatedAtField, now == null ? null : now.getMillis());
            note = newNote;
        }

        binding.closeButton.setOnClickListener(new NoteActionClickListener(this, NoteActionClickListener.actionFinish));
        binding.deleteButton.setOnClickListener(new ClickDispatcher(this, 24));
        // Save starts disabled, and NoteTextWatcher enables it once the text is non-empty and
        // differs from what was loaded.
        binding.saveButton.setEnabled(false);
        binding.saveButton.setOnClickListener(v -> saveNote(NoteManagingActivity.this));

        // Registered before showNote or showHabitDetails can call setText, so text filled in by
        // them also runs the watcher and sets hasEdits.
        binding.noteEditText.addTextChangedListener(new NoteTextWatcher(this));
        binding.noteEditText.requestFocus();
        // Focus is requested right away, but the keyboard is shown 300 ms later.
        binding.noteEditText.postDelayed(() -> KeyboardHelper.showKeyboard(NoteManagingActivity.this, binding.noteEditText), 300);
        // Action 1 only reopens the keyboard on the editor. The close button's action 0 is the one
        // that finishes.
        binding.discardButton.setOnClickListener(new NoteActionClickListener(this, NoteActionClickListener.actionNone));
        binding.scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> updateScrollShadow(NoteManagingActivity.this));
    }

    /**
     * Changes shadow visibility only when scrolling leaves or returns to the top. For example, 0
     * to 15 shows it, 15 to 40 leaves it shown, and 40 to 0 hides it. The last position is saved
     * after every call.
     */
    public static void updateScrollShadow(NoteManagingActivity noteManagingActivity) {
        int scrollY = noteManagingActivity.binding.scrollView.getScrollY();
        if (scrollY > 0 && noteManagingActivity.lastScrollYPosition == 0) {
            noteManagingActivity.binding.scrollShadow.setVisibility(View.VISIBLE);
        } else if (scrollY == 0 && noteManagingActivity.lastScrollYPosition > 0) {
            noteManagingActivity.binding.scrollShadow.setVisibility(View.INVISIBLE);
        }
        noteManagingActivity.lastScrollYPosition = scrollY;
    }

    /**
     * Without edits the screen just closes. With edits, the editor's styled text is converted to
     * HTML with each paragraph line handled separately. Empty HTML in add mode hands the unchanged
     * note to presenter.refresh, and empty HTML in edit mode does nothing. Otherwise the trimmed
     * HTML becomes the description, the updated time is refreshed, and the presenter saves the
     * note.
     */
    public static void saveNote(NoteManagingActivity noteManagingActivity) {
        if (noteManagingActivity.hasEdits) {
            String noteBody = HtmlCompat.toHtml(noteManagingActivity.binding.noteEditText.getText(), HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
            if (com.google.common.base.Strings.isNullOrEmpty(noteBody)) {
                if (!noteManagingActivity.noteEditMode) {
                    noteManagingActivity.presenter.refresh(noteManagingActivity.note);
                }
            } else {
                noteManagingActivity.note.set(Note.descriptionField, noteBody.trim());
                DateTime now = noteManagingActivity.clock.now();
                noteManagingActivity.note.set(Note.updatedAtField, now == null ? null : now.getMillis());
                noteManagingActivity.presenter.saveNote(noteManagingActivity.note);
            }
        } else {
            noteManagingActivity.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView(this);
    }

    @Override
    public final String getScreenName() {
        // Also used as the log tag in showError.
        return "NoteManagingActivity";
    }

    @Override
    public final void setupActivityComponent() {
        // Fills the @Inject fields through the screen injector. onCreate calls presenter and
        // clock, so these must be injected by the time it runs.
        ComponentLookup.getScreenInjector(this).injectNoteManagingActivity(this);
    }

    /**
     * Add-mode setup. It stores the limit, uses the default prompt string when no custom prompt is
     * given, applies the limit, and refreshes the counter. A non-null habit tag is prefilled as
     * HTML-rendered text with the cursor at its end.
     */
    @Override
    public final void showHabitDetails(Habit habit, int characterLimit, String noteCustomPrompt, String habitTag) {
        this.charactersLimit = characterLimit;
        String promptTitle = noteCustomPrompt != null ? noteCustomPrompt : getString(R.string.add_habit_note_custom_prompt_title);
        binding.setPrompt(promptTitle);
        binding.contentView.post(new PostedAction(this, 20));
        // Set before the tag below is placed, so the tag text also passes through this length
        // filter.
        binding.noteEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterLimit)});
        updateCharacterCount();
        binding.habitColorView.setForegroundTint(ColorUtils.withAlpha(0, habit.getColor()));
        if (habitTag != null) {
            CharSequence htmlFormattedText = HtmlFormatter.fromHtml(habitTag);
            binding.noteEditText.setText(htmlFormattedText);
            binding.noteEditText.setSelection(htmlFormattedText.length());
        }
    }

    /**
     * Edit-mode setup. It replaces note with the loaded one, and a null description leaves the
     * editor empty. Here the text is placed before the length filter is set, and the prompt is
     * passed on even when null.
     */
    @Override
    public final void showNote(Note note, int characterLimit, String noteCustomPrompt) {
        this.note = note;
        this.charactersLimit = characterLimit;
        String description = note.getDescription();
        if (description != null) {
            CharSequence formattedNote = HtmlFormatter.fromHtml(description);
            binding.noteEditText.setText(formattedNote);
            binding.noteEditText.setSelection(formattedNote.length());
        }

        binding.noteEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterLimit)});
        updateCharacterCount();

        Habit habit = note.getHabit();
        // Reads the color from the note's habit, so the loaded note is expected to carry its
        // habit.
        binding.habitColorView.setForegroundTint(ColorUtils.withAlpha(0, habit.getColor()));
        binding.setPrompt(noteCustomPrompt);
        binding.contentView.post(new PostedAction(this, 20));
    }

    @Override
    public final void onNoteDeleted() {
        // Tells the caller which note was deleted and which habit it belonged to.
        Intent intent = new Intent().putExtra("isDeletedNote", true);
        intent.putExtra("noteId", note.getId());
        intent.putExtra("habitId", note.getHabitId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void hideLoading() {
        // A result is set only after edits. Otherwise finish leaves the caller with the default
        // canceled result.
        if (hasEdits) {
            Intent intent = new Intent();
            intent.putExtra("isNewOrUpdatedNote", true);
            intent.putExtra("noteId", note.getId());
            intent.putExtra("habitId", note.getHabitId());
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public final void showError() {
        Ln.wtf(getScreenName(), "No habit for given id");
        finish();
    }

    /**
     * Shows the current length against the limit with locale-aware digits. For example, 12
     * characters with a limit of 500 gives "12/500".
     */
    public final void updateCharacterCount() {
        binding.setCounterText(String.format(
                localeProvider.getCurrentLocale(),
                "%d/%d",
                binding.noteEditText.getText().length(),
                charactersLimit));
    }
}
