package lz;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Plays one audio file through a MediaPlayer, created by its owner. position is the playback
 * position in milliseconds, kept up to date by progressRunnable while playing and used to resume.
 * Once released, it no longer starts or tracks playback.
 */
public final class AudioFilePlayer implements MediaPlayer.OnErrorListener {
    /** Playback starts from the beginning of the file. */
    public static final int DEFAULT_POSITION = 0;
    /** How often the position is read while playing, in milliseconds. */
    public static final long PROGRESS_INTERVAL_MS = 100L;

    public MediaPlayer mediaPlayer;
    public int position;
    public int streamType = AudioManager.STREAM_MUSIC;
    public boolean released;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = mediaPlayer;
            if (!released && player != null && player.isPlaying()) {
                position = player.getCurrentPosition();
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    /** The owner of a player, handed to the PreparedListener that starts the playback. */
    public interface Listener {
    }

    public static void setDataSource(Context context, MediaPlayer mediaPlayer, String path) throws IOException {
        mediaPlayer.setDataSource(context, Uri.fromFile(new File(path)));
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void seekTo(int milliseconds) {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.seekTo(milliseconds);
        }
    }

    /** Starts from position; does nothing once released or before a player exists. */
    public final void start() {
        MediaPlayer player = this.mediaPlayer;
        if (released || player == null) {
            return;
        }
        player.seekTo(position);
        player.start();
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /** Pauses and keeps the position for a later start. */
    public final void pause() {
        handler.removeCallbacks(progressRunnable);
        MediaPlayer player = this.mediaPlayer;
        if (player != null && player.isPlaying()) {
            player.pause();
            position = player.getCurrentPosition();
        }
    }

    /** Stops and rewinds to the start. */
    public final void stop() {
        handler.removeCallbacks(progressRunnable);
        MediaPlayer player = this.mediaPlayer;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        position = DEFAULT_POSITION;
    }

    /** A failed player is dropped, so the next file gets a fresh one. */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progressRunnable);
        mp.release();
        if (mediaPlayer == mp) {
            mediaPlayer = null;
        }
        return true;
    }
}
