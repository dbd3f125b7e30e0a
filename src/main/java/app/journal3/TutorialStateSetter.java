/*
 * Reducer that installs a MessageTutorialState built from a FullScreenMessage, working on one of
 * two state types chosen by kind. Kind 0 rebuilds an AbstractJournalEditorState, and any other
 * value rebuilds a JournalListState. The state passed in must match the kind, or the cast throws
 * ClassCastException.
 */
package app.journal3;

import journallist.JournalListState;
import journallist.JournalListStateImpl;

import message.FullScreenMessage;

import mvi.Reducer;

import tutorial.MessageTutorialState;

public final class TutorialStateSetter implements Reducer {
    public final int kind;
    public final FullScreenMessage store;

    public TutorialStateSetter(FullScreenMessage fullScreenMessage, int animationProgress) {
        this.kind = animationProgress;
        this.store = fullScreenMessage;
    }

    @Override
    public final Object reduce2(Object state) {
        switch (this.kind) {
            case 0: {
                JournalEditorState.Builder newState = ((AbstractJournalEditorState) state).toBuilder();
                // Only tutorialState is replaced; the remaining properties are copied unchanged
                // from the current editor state.
                newState.tutorialState = new MessageTutorialState(this.store);
                return newState.build();
            }
            default: {
                // The list state's builder exposes setTutorialState instead of a public field.
                JournalListStateImpl.Builder newState = ((JournalListState) state).toBuilder();
                newState.setTutorialState(new MessageTutorialState(this.store));
                return newState.build();
            }
        }
    }
}
