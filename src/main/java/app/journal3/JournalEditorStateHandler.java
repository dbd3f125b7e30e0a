/*
 * Consumes task outcomes for the journal editor container. Kind 0 logs a failed delete and posts
 * the ERROR effect. Any other kind publishes a new editor state under the container's lock,
 * skipping states equal to the current one, and posts the change through a background task on the
 * UI thread executor.
 */
package app.journal3;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import callbacks.Consumer2;

import mvi.MviBase;
import mvi.MviContainer;

import app.inappmessage.BackgroundTask;

import tasks.Task;

/**
 * Kind 0 reports a failed delete. Any other kind takes a AbstractJournalEditorState payload and publishes
 * it.
 */
public final class JournalEditorStateHandler implements Consumer2 {
    // Selects which of the two callbacks this instance performs
    public final int kind;
    public final MviBase presenter;

    public JournalEditorStateHandler(int kind, MviContainer presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object notificationPayload) {
        switch (this.kind) {
            case 0:
                // The payload must be an Exception for this cast to succeed.
                Ln.e("JournalEditorMviHost", (Exception) notificationPayload, "Failed to delete entry");
                ((MviContainer) this.presenter).postSideEffect(JournalEvent.JournalEffect.ERROR);
                return;
            default:
                {
                    AbstractJournalEditorState newState = (AbstractJournalEditorState) notificationPayload;
                    MviContainer container = (MviContainer) this.presenter;
                    // Publishes the new state only when it differs from the current one
                    synchronized (container) {
                        if (!newState.equals(container.state)) {
                            container.state = newState;
                            try {
                                // The BackgroundTask with mode 17 runs on the UI thread executor
                                // and is tied to the container's disposables token.
                                // waitForCompletion blocks the calling thread, while it still
                                // holds the lock, until the post finishes.
                                Task.call(new BackgroundTask(container, 17), Task.UI_THREAD_EXECUTOR, container.disposables.getToken()).waitForCompletion();
                            } catch (InterruptedException e) {
                                // An interrupted wait is reported through crashInDebug; the state
                                // has already been assigned at that point.
                                RuntimeAssert.crashInDebug(e, "Error posting state - this should never happen");
                            }
                        }
                    }
                    return;
                }
        }
    }
}
