package app.sound;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handed to MusicHandler.play as its onLoad: starts the player once the sound has loaded.
 */
public final class PlaybackListener implements Function0<Unit> {
    public final MusicHandler player;

    public PlaybackListener(MusicHandler player) {
        this.player = player;
    }

    @Override
    public Unit invoke() {
        player.start();
        return Unit.INSTANCE;
    }
}
