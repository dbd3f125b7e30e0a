/*
 * Consumes journal editor task outcomes for three cases chosen by kind. Kind 0 reads a
 * JournalConfig and requests auto-scroll to the note only when that config enables it. Kind 1 is
 * the save failure path: it updates state with FeedDispatcher 16, then posts ERROR. Any other kind
 * logs the Exception payload and posts the picture dialog's DISMISS choice, not the JournalEffect
 * one.
 */
package app.journal3;

import co.sylavik.shared.Ln;

import app.callbacks4.PictureDialogAction;
import app.tortano.FeedDispatcher;

import callbacks.Consumer2;

import journal.JournalConfig;

import mvi.MviBase;
import mvi.MviContainer;

public final class JournalTakePictureHandler implements Consumer2 {
    // Selects which of the three callbacks this instance performs
    public final int kind;
    public final MviBase presenter;

    public JournalTakePictureHandler(int kind, MviContainer presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object notificationPayload) {
        switch (this.kind) {
            case 0:
                if (((JournalConfig) notificationPayload).isAutoScrollToNoteEnabled()) {
                    ((MviContainer) this.presenter).postSideEffect(JournalEvent.JournalEffect.AUTO_SCROLL_TO_NOTE);
                }
                return;
            case 1:
                ((MviContainer) this.presenter).updateState(new FeedDispatcher(16));
                ((MviContainer) this.presenter).postSideEffect(JournalEvent.JournalEffect.ERROR);
                return;
            default:
                Ln.wtf("JournalTakePictureMviHost", (Exception) notificationPayload, "Adding journal entry is not possible without valid config_journal");
                ((MviContainer) this.presenter).postSideEffect(PictureDialogAction.Choice.DISMISS);
                return;
        }
    }
}
