package app.speech;

/**
 * One item of a spoken sentence's playlist: a recorded utterance or a silence.
 */
public interface SoundResource {
}
