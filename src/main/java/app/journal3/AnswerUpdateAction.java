/*
 * Stores one answer in the journal editor state, either as the entry type or in the answers map.
 * When the key equals the state's type question key, the value replaces the type and the answers
 * stay untouched. Otherwise the value is put under its key, truncated when the key appears in the
 * set of question values selected from the config. onChange applies a fresh instance with the same
 * fields as the reducer.
 */
package app.journal3;

import com.google.common.collect.ImmutableMap;

import app.ui.lambdas.ValueExtractor;

import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

import support.StreamSelectors;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class AnswerUpdateAction implements StateObserver, Reducer {
    public final JournalEditorViewModel editor;
    public final String answerKey;
    public final String answerValue;

    public AnswerUpdateAction(JournalEditorViewModel editor, String answerKey, String answerValue) {
        this.editor = editor;
        this.answerKey = answerKey;
        this.answerValue = answerValue;
    }

    @Override
    public final Object reduce2(Object state) {
        AbstractJournalEditorState state2 = (AbstractJournalEditorState) state;
        this.editor.getClass();
        // The builder requires typeQuestionKey, so equals is called on it rather than on the
        // possibly different answerKey.
        if (state2.getTypeQuestionKey().equals(this.answerKey)) {
            JournalEditorState.Builder newState = state2.toBuilder();
            newState.type = this.answerValue;
            return newState.build();
        } else {
            this.editor.getClass();
            JournalEditorState.Builder newState = state2.toBuilder();
            HashMap<String, String> newAnswers = new HashMap<>(state2.getAnswers());
            // Selector 14 narrows the config's questions, ValueExtractor 25 maps each one to a
            // value, and the answer key is looked up in that list; a null config skips truncation
            // entirely.
            boolean requiresFixedAnswer = state2.getConfig() == null ? false : ((List) StreamSelectors.select(14, state2.getConfig().getQuestions().stream()).map(new ValueExtractor(25)).collect(Collectors.toList())).contains(this.answerKey);
            // answers to these questions are capped at 44 characters
            if (requiresFixedAnswer && this.answerValue.length() > 44) {
                // Example: a 50-character answer keeps characters 0 to 43, while an answer of
                // exactly 44 characters is stored unchanged.
                newAnswers.put(this.answerKey, this.answerValue.substring(0, 44));
            } else {
                // put replaces any earlier answer stored under the same key.
                newAnswers.put(this.answerKey, this.answerValue);
            }
            // The builder's answers field is assigned directly, so the new map takes effect
            // without going through a validating setter.
            newState.answers = ImmutableMap.copyOf(newAnswers);
            return newState.build();
        }
    }

    @Override
    public final void onChange(MviContainer container) {
        this.editor.getClass();
        // The state changes only when the container runs this reducer inside updateState.
        container.updateState(new AnswerUpdateAction(this.editor, this.answerKey, this.answerValue));
    }
}
