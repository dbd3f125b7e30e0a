package app.ui.video;

import app.ui.touch.PlayerListener;

/**
 * The callback a screen hands to a VideoPlayer; it receives the player's states.
 */
public interface VideoPlayerCallback extends PlayerListener {
}
