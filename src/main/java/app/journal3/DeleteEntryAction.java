/*
 * Handles entry deletion in two steps chosen by kind. Kind 0 asks for confirmation: with no stored
 * entry id it posts an ERROR effect, and otherwise it posts a dialog built from localized title
 * and description strings. Any other kind deletes a stored entry through the editor. For an
 * unsaved entry it instead applies a ViewModelReducer and subscribes to the journal state with a
 * handler built from the type, date and note question.
 */
package app.journal3;

import mvi.MviContainer;
import mvi.StateObserver;

import org.joda.time.DateTime;

import reducers.ViewModelReducer;

public final class DeleteEntryAction implements StateObserver {
    public final int kind;
    public final JournalEditorViewModel editor;

    public DeleteEntryAction(JournalEditorViewModel editor, int value) {
        this.kind = value;
        this.editor = editor;
    }

    @Override
    public final void onChange(MviContainer container) {
        switch (this.kind) {
            case 0:
                this.editor.getClass();
                // A null id means the entry was never stored, so there is nothing to confirm.
                if (((AbstractJournalEditorState) container.state).getEntryId() == null) {
                    container.postSideEffect(JournalEvent.JournalEffect.ERROR);
                    return;
                } else {
                    // Both strings must resolve to non-null values, because the dialog event
                    // throws on null.
                    String title = this.editor.localizedStrings.getString("journal_delete_entry_title");
                    String description = this.editor.localizedStrings.getString("journal_delete_entry_description");
                    container.postSideEffect(new ShowDeleteEntryConfirmationDialog(title, description));
                    return;
                }
            default:
                this.editor.getClass();
                AbstractJournalEditorState state = (AbstractJournalEditorState) container.state;
                if (state.getEntryId() != null) {
                    this.editor.deleteEntry(container, state.getEntryId());
                    return;
                }
                // This is reached only for an entry without an id; the type, date and question
                // below come from the state read before this update.
                container.updateState(new ViewModelReducer(this.editor, 26));
                String type = state.getType();
                DateTime date = state.getDate();
                String question = state.getNoteQuestion();
                this.editor.stateObservable.observeJournalState().subscribe(new JournalActionHandler(this.editor, question, container, type, date), new JournalTakePictureHandler(1, container));
                return;
        }
    }
}
