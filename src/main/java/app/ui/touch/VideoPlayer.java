package app.ui.touch;

import app.ui.video.VideoPlayerCallback;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * A player that resolves a video url, plays it and reports its states to one callback.
 */
public interface VideoPlayer {
    void loadUrl(String url);

    ExoPlayer getPlayerInstance();

    void reload();

    void setPlayerListener(VideoPlayerCallback listener);

    void stop();
}
