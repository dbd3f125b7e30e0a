package app.background;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import app.sound.MusicHandler;
import co.sylavik.shared.Ln;

/**
 * The ringing alarm's sound and vibration, shared by AlarmService, which starts them, and the alarm
 * screens, which adjust the volume.
 */
public final class AlarmKlaxon {
    /** Vibration: 500 ms off, 500 ms on, repeated from index 0 until cancelled. */
    public static final long[] vibratePattern = {500, 500};

    /** The player of the ringing alarm; null when none rings. */
    public static MusicHandler player;

    /** Set by AlarmService once sound and vibration have started; cleared by stop. */
    public static boolean started;

    /** Whether the alarm screens' volume controls act on the player. */
    public static boolean enabled = true;

    private AlarmKlaxon() {
    }

    /**
     * Stops a started alarm: the player is stopped and released, the audio focus taken with
     * focusListener is given back and the vibration is cancelled.
     */
    public static void stop(AudioManager.OnAudioFocusChangeListener focusListener, Context context) {
        Ln.v("AlarmKlaxon", "AlarmKlaxon.stop()");
        if (!started) {
            return;
        }
        started = false;
        if (player != null) {
            player.stop(0);
            player.release();
            player = null;
        }
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusListener);
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
    }

    /** Fades the playing alarm to volume (0-100) over durationMs. */
    public static void fadeToVolume(int volume, int durationMs) {
        if (enabled && player != null && player.isPlaying()) {
            player.setFadeRange(durationMs, volume);
        }
    }
}
