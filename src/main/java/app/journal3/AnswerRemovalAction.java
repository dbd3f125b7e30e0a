/*
 * Removes a stored answer from the journal editor state, or deletes a journal entry, depending on
 * the kind chosen at construction. As a reducer, it looks up the question whose key matches the
 * answer key in the config. It clears that answer only when the question is a multi-choice or
 * single-choice question, and otherwise returns the state unchanged. As an observer with kind 0,
 * it deletes the entry named by the answer key. With any other kind it applies itself as the
 * reducer, and then, for a new entry with no image and no text, subscribes to the journal state
 * observable with a picture handler and a dismiss handler.
 */
package app.journal3;

import co.sylavik.app.deeplink.handler.KeyMatchPredicate;

import com.google.common.collect.ImmutableMap;


import app.journal2.JournalEntryModel;
import app.journal2.MultiChoiceQuestion;
import app.journal2.SingleChoiceQuestion;

import journal.JournalConfig;

import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

import text.StringUtils;

import java.util.HashMap;
import java.util.Optional;

public final class AnswerRemovalAction implements StateObserver, Reducer {
    /**
     * Chooses the onChange branch: 0 deletes an entry, and any other value removes the answer and
     * may subscribe.
     */
    public final int kind;
    public final JournalEditorViewModel editor;
    public final String answerKey;

    public AnswerRemovalAction(JournalEditorViewModel journalEditorViewModel, String key, int animationProgress) {
        this.kind = animationProgress;
        this.editor = journalEditorViewModel;
        this.answerKey = key;
    }

    @Override
    public final Object reduce2(Object state) {
        AbstractJournalEditorState state2 = (AbstractJournalEditorState) state;
        this.editor.getClass();
        JournalConfig config = state2.getConfig();
        String key = this.answerKey;
        boolean mcq = false;
        if (config != null) {
            // KeyMatchPredicate with mode 7 selects questions matching the key, and findFirst
            // keeps only the earliest match, so duplicate keys resolve to the first question in
            // the config's list.
            Optional<JournalEntryModel> question = state2.getConfig().getQuestions().stream().filter(new KeyMatchPredicate(key, 7)).findFirst();
            if (question.isPresent() && ((question.get() instanceof MultiChoiceQuestion) || (question.get() instanceof SingleChoiceQuestion))) {
                mcq = true;
            }
        }
        // A null config, a missing question or any other question type leaves mcq false, so the
        // same state instance is returned below.
        if (mcq) {
            // The state's answers are immutable, so they are copied into a HashMap before removal;
            // removing an absent key still produces a new, equal state.
            HashMap<String, String> newAnswers = new HashMap<>(state2.getAnswers());
            newAnswers.remove(key);
            JournalEditorState.Builder newState = state2.toBuilder();
            newState.answers = ImmutableMap.copyOf(newAnswers);
            return newState.build();
        }
        return state2;
    }

    @Override
    public final void onChange(MviContainer container) {
        switch (this.kind) {
            case 0:
                // In this branch the answer key is passed as the entry id to delete.
                this.editor.deleteEntry(container, this.answerKey);
                return;
            default:
                this.editor.getClass();
                // This state is read before updateState runs; the reducer changes only answers, so
                // the image, id and note checks below see the same values either way.
                AbstractJournalEditorState state = (AbstractJournalEditorState) container.state;
                String imageUri = state.getImageUri();
                container.updateState(this);
                boolean newEntry = state.getEntryId() == null;
                // A hidden note title is treated as empty, so only the note decides; for example,
                // a hidden title "Hi" with an empty note counts as an empty note.
                boolean emptyNote = StringUtils.isEmpty(state.isHideNoteTitle() ? null : state.getNoteTitle()) && StringUtils.isEmpty(state.getNote());
                // The subscription happens only when all three hold: no image, no entry id and no
                // text. Any other combination ends here with no further effect.
                if (imageUri == null && newEntry && emptyNote) {
                    this.editor.stateObservable.observeJournalState().subscribe(new JournalTakePictureHandler(0, container), new JournalEditorDismissHandler(1, container));
                    return;
                }
                return;
        }
    }
}
