/*
 * Consumes a task outcome and closes the journal editor by posting the DISMISS effect to the
 * container. Kind 0 dismisses directly; any other kind first logs the payload, which it treats as
 * an Exception, as a missing valid journal config.
 */
package app.journal3;

import co.sylavik.shared.Ln;

import callbacks.Consumer2;

import mvi.MviBase;
import mvi.MviContainer;

public final class JournalEditorDismissHandler implements Consumer2 {
    // Selects which of the two callbacks this instance performs
    public final int kind;
    public final MviBase presenter;

    public JournalEditorDismissHandler(int kind, MviContainer presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object notificationPayload) {
        switch (this.kind) {
            case 0:
                ((MviContainer) this.presenter).postSideEffect(JournalEvent.JournalEffect.DISMISS);
                return;
            default:
                // In this branch the payload must be an Exception, or the cast fails before the
                // dismiss is posted.
                Ln.wtf("JournalEditorMviHost", (Exception) notificationPayload, "Adding journal entry is not possible without valid config_journal");
                ((MviContainer) this.presenter).postSideEffect(JournalEvent.JournalEffect.DISMISS);
                return;
        }
    }
}
