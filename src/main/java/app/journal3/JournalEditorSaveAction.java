/*
 * Saves the journal editor's entry, or runs a repository task for a stored entry, with the kind
 * choosing the path. Kind 0 needs a stored entry id and passes it to a background task on the
 * pledge repository. The task's result becomes a JournalEntryStored effect. Any other kind builds
 * a JournalEntry from the current state and hands it to the editor's saveEntry. An existing entry
 * keeps its id, while a new one gets id "-1" and a channel label describing its content.
 */
package app.journal3;

import app.ui.dialogs.TaskCallable;

import co.sylavik.shared.Ln;

import com.google.common.collect.ImmutableMap;

import app.tortano.FeedDispatcher;

import app.coaching7.CoachingActionDispatcher;

import app.dashboard.PledgeRepository;

import journal.JournalConfig;
import journal.JournalEntry;
import journal.JournalEntryModel;

import mvi.MviContainer;
import mvi.StateObserver;

import onboarding3.TaskDispatcher2;

import app.capture.MultiActionCallback;

import tasks.Task;

import text.StringUtils;

public final class JournalEditorSaveAction implements StateObserver<AbstractJournalEditorState, JournalEvent> {
    public final JournalEditorViewModel editor;
    public final int kind;

    public JournalEditorSaveAction(JournalEditorViewModel editor, int value) {
        this.kind = value;
        this.editor = editor;
    }

    @Override
    public final void onChange(MviContainer<AbstractJournalEditorState, JournalEvent> container) {
        switch (this.kind) {
            case 0:
                this.editor.getClass();
                // Without an id nothing stored exists to act on, so ERROR is posted and no task
                // starts.
                if (((AbstractJournalEditorState) container.state).getEntryId() == null) {
                    container.postSideEffect(JournalEvent.JournalEffect.ERROR);
                    return;
                } else {
                    PledgeRepository repository = this.editor.pledgeRepository;
                    String storedEntryId = ((AbstractJournalEditorState) container.state).getEntryId();
                    repository.getClass();
                    // On success, ContentUpdateCallback kind 0 wraps the String result in
                    // JournalEntryStored; failures go to JournalTakePictureHandler kind 1.
                    Task.callInBackground(new TaskCallable(12, repository, storedEntryId))
                            .subscribe(new ContentUpdateCallback(0, container), new JournalTakePictureHandler(1, container));
                    return;
                }
            default:
                this.editor.getClass();
                AbstractJournalEditorState state = (AbstractJournalEditorState) container.state;
                JournalConfig config = state.getConfig();
                // The config's hash code is stored with every entry, so no entry is built without
                // a config; this case logs the problem and posts ERROR.
                if (config == null) {
                    Ln.e("JournalEditorMviHost", "journal entry config is missing, unable to save entry");
                    container.postSideEffect(JournalEvent.JournalEffect.ERROR);
                    return;
                }
                String entryId = state.getEntryId();
                // An existing entry is saved under its own id, with the state re-read from the
                // container.
                if (entryId != null) {
                    AbstractJournalEditorState state2 = (AbstractJournalEditorState) container.state;
                    // A hidden note title is stored as null, the answers are copied into an
                    // ImmutableMap, and on success MultiActionCallback 27 receives the result
                    // together with the config.
                    this.editor.saveEntry(JournalEntry.create(entryId, config.getConfigHashCode(), state2.getType(), state2.getDate(), state2.getImageUri(), state2.isHideNoteTitle() ? null : state2.getNoteTitle(), state2.getNote(), ImmutableMap.copyOf(state2.getAnswers())), container).subscribe(new MultiActionCallback(27, this.editor, config)::onEvent, new CoachingActionDispatcher(25));
                    return;
                }
                AbstractJournalEditorState state3 = (AbstractJournalEditorState) container.state;
                JournalEntryModel entry = JournalEntry.create("-1", config.getConfigHashCode(), state3.getType(), state3.getDate(), state3.getImageUri(), state3.isHideNoteTitle() ? null : state3.getNoteTitle(), state3.getNote(), ImmutableMap.copyOf(state3.getAnswers()));
                // The note title counts as text here even when it is hidden, although the entry
                // built above drops a hidden title.
                boolean hasText = StringUtils.isNotEmpty(state3.getNote()) || StringUtils.isNotEmpty(state3.getNoteTitle());
                boolean hasPhoto = StringUtils.isNotEmpty(state3.getImageUri());
                // describes what the new entry contains
                String channel;
                // Example: a note "x" plus an image URI gives "Text And Photo", an image alone
                // gives "Photo", and a note alone gives "Text".
                if (hasText && hasPhoto) {
                    channel = "Text And Photo";
                } else if (hasPhoto) {
                    channel = "Photo";
                } else {
                    if (!hasText) {
                        // A new entry with neither text nor photo throws instead of saving, so
                        // callers must rule that case out before this action runs.
                        throw new IllegalStateException("Photo or note should be present when saving a new entry");
                    }
                    channel = "Text";
                }
                // The channel label goes to TaskDispatcher2 13 with the config on success;
                // failures go to FeedDispatcher 22.
                this.editor.saveEntry(entry, container).subscribe(new TaskDispatcher2(13, this.editor, config, channel), new FeedDispatcher(22));
                return;
        }
    }
}
