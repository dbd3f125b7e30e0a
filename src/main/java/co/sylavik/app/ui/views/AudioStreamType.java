package co.sylavik.app.ui.views;

/**
 * Which player streams audio.
 */
public enum AudioStreamType {
    MUSIC_PLAYER,
    NATIVE_PLAYER,
    EXO_PLAYER
}
