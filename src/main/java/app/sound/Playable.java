package app.sound;

/**
 * Something that plays its next sound on each call.
 */
public interface Playable {
    void play();
}
