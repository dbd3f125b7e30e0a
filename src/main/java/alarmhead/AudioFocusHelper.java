package alarmhead;

import android.content.Context;
import android.media.AudioManager;

/** Audio focus calls of the alarm head. */
public final class AudioFocusHelper {

    /** Gives back the audio focus taken with listener. */
    public static void abandonFocus(AudioManager.OnAudioFocusChangeListener listener, Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(listener);
    }
}
