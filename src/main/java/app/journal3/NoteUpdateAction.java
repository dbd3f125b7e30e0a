/*
 * Writes user text into the journal editor state, acting as both reducer and observer. Kind 1 sets
 * the note title, and any other kind sets the note. onChange always applies a new instance with
 * kind 2, so it updates the note whatever kind this instance holds.
 */
package app.journal3;

import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

public final class NoteUpdateAction implements StateObserver, Reducer {
    public final int kind;
    public final JournalEditorViewModel editor;
    public final String text;

    public NoteUpdateAction(JournalEditorViewModel editor, String text, int animationProgress) {
        this.kind = animationProgress;
        this.editor = editor;
        this.text = text;
    }

    @Override
    public final Object reduce2(Object state) {
        JournalEditorState.Builder newState;
        switch (this.kind) {
            case 1:
                AbstractJournalEditorState state2 = (AbstractJournalEditorState) state;
                this.editor.getClass();
                // Newlines become spaces before the cut, so the title stays on one line; for
                // example, "a\nb" becomes "a b".
                String title = this.text.replace("\n", " ");
                // Length is measured after the replacement, and a longer title keeps only its
                // first 40 characters.
                if (title.length() > 40) {
                    title = title.substring(0, 40);
                }
                newState = state2.toBuilder();
                newState.noteTitle = title;
                return newState.build();
            default:
                AbstractJournalEditorState state3 = (AbstractJournalEditorState) state;
                this.editor.getClass();
                String note = this.text;
                // The note keeps its line breaks and is cut to its first 100 characters; a shorter
                // note is stored unchanged.
                if (note.length() > 100) {
                    note = note.substring(0, 100);
                }
                newState = state3.toBuilder();
                newState.note = note;
                return newState.build();
        }
    }

    @Override
    public final void onChange(MviContainer container) {
        this.editor.getClass();
        // Kind 2 falls into the default branch of reduce2, which updates the note.
        container.updateState(new NoteUpdateAction(this.editor, this.text, 2));
    }
}
