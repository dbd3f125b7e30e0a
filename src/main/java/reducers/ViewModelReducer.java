package reducers;

import app.journal3.JournalDateRangeHelper;
import app.journal3.AbstractJournalEditorState;
import app.journal3.JournalEditorViewModel;

import mvi.Reducer;

import org.joda.time.DateTime;

/**
 * Reducers of the journal editor's state; kind selects which one.
 */
public final class ViewModelReducer implements Reducer<AbstractJournalEditorState> {
    public final JournalEditorViewModel editor;
    public final int kind;

    public ViewModelReducer(JournalEditorViewModel editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public final AbstractJournalEditorState reduce2(AbstractJournalEditorState state) {
        switch (kind) {
            default: {
                // Kind 26: back to a fresh editor state for now, with the view model's limits.
                JournalDateRangeHelper dateRangeHelper = editor.dateRangeHelper;
                DateTime now = dateRangeHelper.nowSource.now();
                return AbstractJournalEditorState.initialState(now, dateRangeHelper.dateFormatter.formatTimestamp(now, now.toLocalDate()), 40, 100, 44);
            }
        }
    }
}
