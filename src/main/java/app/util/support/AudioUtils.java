package app.util.support;

import android.content.Context;
import android.media.AudioManager;

/** Checks on the device's audio state. */
public final class AudioUtils {

    private AudioUtils() {
    }

    /** True when the ringer is set to silent or vibrate, so sound effects should not play. */
    public static boolean isSilent(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }
}
