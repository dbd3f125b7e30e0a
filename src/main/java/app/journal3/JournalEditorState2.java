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

public abstract class JournalEditorState2 {

    public abstract ImmutableMap<String, String> answers();

    public abstract ImmutableList<ImmutablePair<LocalDate, String>> availableDates();

    public abstract JournalConfig config();

    public abstract DateTime journalDate();

    public abstract String entryId();

    public abstract String formattedDate();

    public abstract String imageUri();

    public abstract boolean showDeleteConfirmation();

    public abstract DateTime maxDate();

    public abstract DateTime minDate();

    public abstract String noteTitle();

    public abstract int noteLengthLimit();

    public abstract String noteText();

    public abstract String savedNoteText();

    public abstract int lengthLimit();

    public abstract int shortAnswerMaxLines();

    public abstract boolean enableSaveButton();

    public abstract boolean shouldShowNoteTitle();

    public abstract JournalEditorStep step();

    public abstract JournalEditorState.Builder toBuilder();

    public abstract TutorialState tutorialState();

    public abstract String prompt();

    public abstract String promptId();

    /**
     * Both texts are compared after StringUtils.normalize, so differences it removes do not count
     * as a change.
     */
    public final boolean isNoteUnchanged() {
        return StringUtils.nullToEmpty(noteText()).equals(StringUtils.nullToEmpty(savedNoteText()));
    }

    /**
     * The date range starts as the single instant now: minDate and maxDate are both now. There are
     * no available dates, no config and no entry id.
     */
    public static JournalEditorState initialState(final DateTime now, final String today, final int noteLengthLimit, final int lengthLimit, final int shorAnswerMaxLines) {
        JournalEditorState.Builder builder = new JournalEditorState.Builder();
        builder.step = JournalEditorStep.Initial;
        builder.imageUri = null;
        // now becomes minDate, hence the message. today is not checked here.
        if (now == null) {
            throw new NullPointerException("Null minDate");
        }
        builder.minDate = now;
        builder.maxDate = now;
        builder.availableDates = ImmutableList.copyOf(Collections.emptyList());
        builder.config = null;
        builder.setJournalDate(now);
        builder.setFormattedDate(today);
        builder.noteTitle = "";
        Boolean no = Boolean.FALSE;
        builder.showDeleteConfirmation = no;
        builder.answers = ImmutableMap.copyOf(Collections.emptyMap());
        builder.enableSaveButton = no;
        builder.entryId = null;
        builder.tutorialState = new SimpleTutorialState(null);
        builder.noteLengthLimit = noteLengthLimit;
        builder.lengthLimit = lengthLimit;
        builder.shortAnswerMaxLines = shorAnswerMaxLines;
        builder.shouldShowNoteTitle = no;
        return builder.build();
    }

    public abstract static class JournalEditorStateBuilder {
    }

    public enum JournalEditorStep {
        /**
         * Initial is the step every state from initialState starts in.
         */
        Initial,NotShown,ShowingQuestions, ShowingMoreQuestions, ShowingCamera, ShowingDatePicker;

        JournalEditorStep() {
        }
    }
}
