/*
 * Applies a banner message to the journal editor's tutorial state when a container change arrives.
 * The kind picks TutorialStateApplier 0 or 1, and both pass the same message to the container's
 * updateState.
 */
package app.journal3;

import message.BubbleMessage;

import mvi.MviContainer;
import mvi.StateObserver;

public final class JournalStateAction implements StateObserver {
    // Selects which tutorial state update this instance applies
    public final int kind;
    public final BubbleMessage effect;

    public JournalStateAction(BubbleMessage bubbleMessage, int kind) {
        this.kind = kind;
        this.effect = bubbleMessage;
    }

    @Override
    public final void onChange(MviContainer presenter) {
        switch (this.kind) {
            case 0:
                presenter.updateState(new TutorialStateApplier(this.effect, 0));
                return;
            // Any kind other than 0 falls through to applier kind 1.
            default:
                presenter.updateState(new TutorialStateApplier(this.effect, 1));
                return;
        }
    }
}
