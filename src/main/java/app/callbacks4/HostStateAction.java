package app.callbacks4;

import mvi.MviContainer;
import mvi.StateObserver;

import tutorial.SimpleTutorialState;

/**
 * Clears the tutorial message from the picture screen's state, keeping the rest of it.
 */
public final class HostStateAction implements StateObserver {
    public final int kind;

    public HostStateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChange(MviContainer container) {
        container.updateState(state -> {
            JournalTakePictureState.JournalTakePictureStateBuilder builder = ((PictureState) state).toBuilder();
            builder.tutorialState = new SimpleTutorialState(null);
            return builder.build();
        });
    }
}
