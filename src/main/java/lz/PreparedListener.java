package lz;

import android.media.MediaPlayer;

/**
 * Starts the file player as soon as its MediaPlayer is prepared.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioFilePlayer player;
    public final AudioFilePlayer.Listener listener;

    public PreparedListener(AudioFilePlayer player, AudioFilePlayer.Listener listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        player.start();
    }
}
