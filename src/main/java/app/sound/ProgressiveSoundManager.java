/*
 * Plays a fixed series of eight interval sounds through one MusicHandler, moving one step along
 * the series on each play() call.
 */
package app.sound;

import android.content.Context;

import co.thefab.mind.R;
import co.sylavik.shared.Ln;

public final class ProgressiveSoundManager implements Playable {
    public static final int[] SEQUENCE_INTERVAL_SOUNDS = {R.raw.sequence_interval_01, R.raw.sequence_interval_02, R.raw.sequence_interval_03, R.raw.sequence_interval_04, R.raw.sequence_interval_05, R.raw.sequence_interval_06, R.raw.sequence_interval_07, R.raw.sequence_interval_08};
    public final Context context;
    /**
     * Incremented on every play() call, including calls past the end of the series; the shown code
     * never resets it.
     */
    public int playCount = 0;
    public final MusicHandler player;

    public ProgressiveSoundManager(Context context, MusicHandler musicHandler) {
        this.context = context;
        this.player = musicHandler;
    }

    @Override
    public final void play() {
        int count = this.playCount;
        // Calls 1 to 8 play entries 0 to 7. From the ninth call on, only a log line is written:
        // playCount 8 is not below the length 8.
        if (count < SEQUENCE_INTERVAL_SOUNDS.length) {
            Ln.d("ProgressiveSoundManager", "Playing progressive sound with id: %d", Integer.valueOf(count));
            AudioSource.Resource source = new AudioSource.Resource(SEQUENCE_INTERVAL_SOUNDS[this.playCount]);
            this.player.play(this.context, source, false, new MusicStartLambda(this.player));
        } else {
            Ln.d("ProgressiveSoundManager", "Not playing sound with id %d - exceeds limit", Integer.valueOf(count));
        }
        this.playCount++;
    }
}
