/*
 * Holds the journal editor's screen state as abstract getters, which a concrete JournalEditorState
 * supplies along with its Builder. The focus helpers read their values from the FocusState
 * returned by getFocusState(), and isHideNoteTitle inverts shouldShowNoteTitle. initialState fills
 * a Builder field by field with starting values and returns the built state. The step enum lists
 * the editor's screens.
 */
package app.journal3;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import text.StringUtils;

import co.sylavik.shared.util.ImmutablePair;

import journal.JournalConfig;

import tutorial.SimpleTutorialState;
import tutorial.TutorialState;

public abstract class AbstractJournalEditorState {

    public abstract ImmutableMap<String, String> getAnswers();

    public abstract ImmutableList<ImmutablePair<LocalDate, String>> getAvailableDates();

    public abstract JournalConfig getConfig();

    public abstract DateTime getDate();

    public abstract String getEntryId();

    public abstract String getFormattedDate();

    public abstract String getImageUri();

    public abstract boolean isSaveInProgress();

    public abstract DateTime getMaxDate();

    public abstract DateTime getMinDate();

    public abstract String getNote();

    public abstract int getNoteLimit();

    public abstract String getNoteQuestion();

    public abstract String getNoteTitle();

    public abstract int getNoteTitleLimit();

    public abstract int getShortQuestionLimit();

    public abstract boolean shouldShowDeleteEntryButton();

    public abstract boolean shouldShowNoteTitle();

    public abstract JournalEditorStep getStep();

    /**
     * Returns a JournalEditorState.Builder rather than a Builder of this abstract class, so
     * changes are made on the concrete state type.
     */
    public abstract JournalEditorState.Builder toBuilder();

    public abstract TutorialState getTutorialState();

    public abstract String getType();

    public abstract String getTypeQuestionKey();

    public abstract FocusState getFocusState();

    /** Key of the question being answered, or null. */
    public final String currentFocusKey() {
        return getFocusState().key;
    }

    /** The answer typed so far into the focused question. */
    public final String focusedAnswer() {
        return getFocusState().answer;
    }

    /**
     * Passes through the focus state's shakeTrigger counter unchanged.
     */
    public final int shakeTrigger() {
        return getFocusState().shakeTrigger;
    }

    /** The note title counts as absent while it is not shown. */
    public final boolean isHideNoteTitle() {
        return !shouldShowNoteTitle();
    }

    /**
     * The three limits are stored under different names: noteLengthLimit becomes noteTitleLimit,
     * lengthLimit becomes noteLimit, and shorAnswerMaxLines becomes shortQuestionLimit.
     * JournalEditorViewModel passes 40, 100 and 44, so the title limit is 40, the note limit 100
     * and the short question limit 44.
     */
    public static JournalEditorState initialState(final DateTime now, final String today, final int noteLengthLimit, final int lengthLimit, final int shorAnswerMaxLines) {
        JournalEditorState.Builder builder = new JournalEditorState.Builder();
        builder.step = JournalEditorStep.Initial;
        builder.imageUri = null;
        // now becomes minDate, maxDate and the date, so a null value is rejected before any of
        // them is set; the message names minDate for that reason.
        if (now == null) {
            throw new NullPointerException("Null minDate");
        }
        // The min and max dates start equal, so the selectable range is the single day of now
        // until other values are set.
        builder.minDate = now;
        builder.maxDate = now;
        builder.availableDates = ImmutableList.copyOf(Collections.emptyList());
        builder.config = null;
        builder.setDate(now);
        builder.setFormattedDate(today);
        builder.noteTitle = "";
        // A single Boolean.FALSE serves every flag that starts off: the delete button, save in
        // progress and the note title.
        Boolean no = Boolean.FALSE;
        builder.shouldShowDeleteEntryButton = no;
        builder.answers = ImmutableMap.copyOf(Collections.emptyMap());
        builder.saveInProgress = no;
        builder.entryId = null;
        // No config yet, so no type question either; build() requires a key.
        builder.typeQuestionKey = "";
        builder.tutorialState = new SimpleTutorialState(null);
        builder.noteTitleLimit = noteLengthLimit;
        builder.noteLimit = lengthLimit;
        builder.shortQuestionLimit = shorAnswerMaxLines;
        builder.shouldShowNoteTitle = no;
        // No question has focus at first, so currentFocusKey, focusedAnswer and shakeTrigger read
        // the fields of FocusState.NONE.
        builder.focusState = FocusState.NONE;
        return builder.build();
    }

    public abstract static class Builder {
    }

    /**
     * Initial is the step set by initialState; the other steps name the editor's screens.
     */
    public enum JournalEditorStep {
        Initial,NotShown,ShowingQuestions, ShowingMoreQuestions, ShowingCamera, ShowingDatePicker;

        JournalEditorStep() {
        }
    }
}
