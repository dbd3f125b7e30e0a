/*
 * Converts the result of an asynchronous content call into a side effect posted on the MVI
 * container, with the kind fixed at construction deciding how the value is read. Kind 0 wraps a
 * String in JournalEntryStored. Kinds 1 and 2 post the consumed or missing-content effect whatever
 * the value is. Any other kind posts the updated effect only for a true Boolean.
 */
package app.journal3;

import callbacks.Consumer2;
import events.NotificationEvent;

import content.ContentContract;

import mvi.MviBase;
import mvi.MviContainer;

public final class ContentUpdateCallback implements Consumer2 {
    public final int kind;
    /**
     * Stored as MviBase but cast back to MviContainer for every post; the constructor accepts only
     * an MviContainer, so the cast holds.
     */
    public final MviBase emitter;

    public ContentUpdateCallback(int value, MviContainer mviContainer) {
        this.kind = value;
        this.emitter = mviContainer;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // JournalEntryStored rejects null, so a null result throws NullPointerException
                // here.
                JournalEntryStored journalEntryStored = new JournalEntryStored((String) obj);
                ((MviContainer) this.emitter).postSideEffect(journalEntryStored);
                return;
            case 1:
                NotificationEvent notificationEvent = (NotificationEvent) obj;
                ContentContract.SideEffect consumed = ContentContract.SideEffect.CONTENT_CONSUMED;
                ((MviContainer) this.emitter).postSideEffect(consumed);
                return;
            case 2:
                Exception error = (Exception) obj;
                ContentContract.SideEffect missing = ContentContract.SideEffect.CONTENT_MISSING_ERROR;
                ((MviContainer) this.emitter).postSideEffect(missing);
                return;
            default:
                // A false value posts nothing, and a null value fails on unboxing with
                // NullPointerException.
                if ((Boolean) obj) {
                    ContentContract.SideEffect updated = ContentContract.SideEffect.CONTENT_UPDATED;
                    ((MviContainer) this.emitter).postSideEffect(updated);
                }
                return;
        }
    }
}
