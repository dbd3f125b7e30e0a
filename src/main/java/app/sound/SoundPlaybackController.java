/*
 * Plays a resource through its own ten-stream SoundManager only while the soundEnabled preference
 * is true.
 */
package app.sound;

import android.content.Context;

import app.storage2.BooleanProperty;

public final class SoundPlaybackController {
    public final BooleanProperty soundEnabled;
    public final SoundManager soundManager;

    public SoundPlaybackController(Context context, BooleanProperty prefBooleanProperty) {
        this.soundEnabled = prefBooleanProperty;
        this.soundManager = new SoundManager(context, 10);
    }

    public final void playSoundUnlessDisabled(int resId, long delayMillis) {
        if (this.soundEnabled.getValue()) {
            // The null callback means no delayed action is posted after the sound plays or loads.
            this.soundManager.play(resId, delayMillis, null);
        }
    }
}
