package speech;

/**
 * One step of a text-to-speech flow: something to say, or a pause.
 */
public interface TtsStep {
}
