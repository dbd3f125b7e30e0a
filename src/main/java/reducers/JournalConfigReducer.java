package reducers;

import app.journal3.JournalDateRangeHelper;
import app.journal3.JournalEditorState;
import app.journal3.AbstractJournalEditorState;
import app.journal3.JournalEditorViewModel;

import com.google.common.collect.ImmutableList;

import journal.JournalConfig;

import mvi.Reducer;

import org.joda.time.DateTime;

/**
 * Puts a loaded journal config into the editor's state for a new entry: the questions are shown,
 * with the given type, date (now when none is given) and note question, and the dates and limits
 * the config allows.
 */
public final class JournalConfigReducer implements Reducer<AbstractJournalEditorState> {
    public final JournalEditorViewModel editor;
    public final JournalConfig config;
    public final String type;
    public final DateTime date;
    public final String noteQuestion;

    public JournalConfigReducer(JournalEditorViewModel editor, JournalConfig config, String type, DateTime date, String noteQuestion) {
        this.editor = editor;
        this.config = config;
        this.type = type;
        this.date = date;
        this.noteQuestion = noteQuestion;
    }

    @Override
    public final AbstractJournalEditorState reduce2(AbstractJournalEditorState state) {
        JournalDateRangeHelper helper = editor.dateRangeHelper;
        DateTime now = helper.nowSource.now();
        DateTime entryDate = date != null ? date : now;
        // Editing reaches back as many days as the config allows (never fewer than none) and up
        // to the end of today.
        DateTime minDate = now.minusDays(Integer.max(0, config.getNumberOfPastDaysWithEditingAllowed()));
        DateTime maxDate = now.millisOfDay().withMaximumValue();
        String typeKey = JournalDateRangeHelper.getFirstQuestionKey(config);
        if (typeKey == null) {
            throw new NullPointerException("Null typeQuestionKey");
        }

        JournalEditorState.Builder builder = state.toBuilder();
        builder.step = JournalEditorState.JournalEditorStep.ShowingQuestions;
        builder.config = config;
        builder.type = type;
        builder.setDate(entryDate);
        builder.setFormattedDate(helper.dateFormatter.formatTimestamp(entryDate, now.toLocalDate()));
        builder.typeQuestionKey = typeKey;
        builder.noteQuestion = noteQuestion;
        builder.minDate = minDate;
        builder.maxDate = maxDate;
        builder.availableDates = ImmutableList.copyOf(helper.getDaysInRange(now, minDate, maxDate));
        // A new entry has nothing stored to delete.
        builder.shouldShowDeleteEntryButton = Boolean.FALSE;
        builder.shouldShowNoteTitle = !config.isHideNoteTitle();
        // Missing limits default to 40 characters for the title and 100 for the note.
        builder.noteTitleLimit = config.getNoteTitleCharLimit() != null ? config.getNoteTitleCharLimit() : 40;
        builder.noteLimit = config.getNoteCharLimit() != null ? config.getNoteCharLimit() : 100;
        return builder.build();
    }
}
