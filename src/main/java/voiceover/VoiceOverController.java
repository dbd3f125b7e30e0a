package voiceover;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import co.sylavik.shared.Ln;

import java.io.IOException;

import stepconfig.StepConfig;
import voiceovers.VoiceOver;

/**
 * Plays the voice overs of a step, one at a time, and tells the listener when a cue is due.
 */
public final class VoiceOverController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    public boolean playing;

    /** Stops any voice over playing and plays this one at the step's volume. */
    public void play(VoiceOver voiceOver, VoiceOverListener listener, StepConfig stepConfig) {
        release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voiceOver.audioPath);
            mediaPlayer.setVolume(stepConfig.volume, stepConfig.volume);
            mediaPlayer.setOnCompletionListener(mp -> {
                playing = false;
                mp.release();
                if (player == mp) {
                    player = null;
                }
                listener.onVoiceOverFinished(voiceOver);
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
            playing = true;
        } catch (IOException e) {
            Ln.e("VoiceOverController", e, "Cannot play voice over %s", voiceOver.audioPath);
            mediaPlayer.release();
            playing = false;
        }
    }

    /** Tells the listener once cue milliseconds have passed. */
    public void schedule(long cue, VoiceOverListener listener) {
        handler.postDelayed(() -> listener.onCueReached(cue), cue);
    }

    /** Stops playing and drops the cues still due. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        release();
    }

    public void release() {
        MediaPlayer mediaPlayer = player;
        player = null;
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
