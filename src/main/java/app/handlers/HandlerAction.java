package app.handlers;

import app.sound.LorviTroSoundManager;

/**
 * A deferred action posted to a Handler; kind says which. Kind 1 releases a ritual's sound
 * manager (its media players, music and sound pool).
 */
public final class HandlerAction implements Runnable {
    public final Object target;
    public final int kind;

    public HandlerAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((LorviTroSoundManager) target).release();
        }
    }
}
