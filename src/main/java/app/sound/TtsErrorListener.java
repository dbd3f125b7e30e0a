/*
 * MediaPlayer error listener for a text-to-speech sound file. It releases the player, logs a
 * readable reason with the file URL and resumes the waiting coroutine with Unit, so the caller
 * continues instead of receiving an exception.
 */
package app.sound;

import android.media.MediaPlayer;

import co.sylavik.shared.Ln;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class TtsErrorListener implements MediaPlayer.OnErrorListener {
    public final CancellableContinuation continuation;
    public final String soundFileUrl;

    public TtsErrorListener(String str, CancellableContinuation cancellableContinuation) {
        this.soundFileUrl = str;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        String str;
        String str2 = this.soundFileUrl;
        CancellableContinuation continuation = this.continuation;
        // The player is released first and is not usable after this callback.
        mediaPlayer.release();
        // Only these three codes get a name; any other value of what is logged as a number, e.g.
        // "Other error code: 1".
        if (what == -1010) {
            str = "Unsupported file format";
        } else if (what == -1007) {
            str = "Malformed file";
        } else if (what != -1004) {
            str = "Other error code: " + what;
        } else {
            str = "IO Error";
        }
        Ln.d("TtsSoundPlayer", "Error " + str + " for " + str2);
        continuation.resumeWith(Unit.INSTANCE);
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
