package speech;

/**
 * Says the text with the text-to-speech engine.
 */
public final class SpeakStep implements TtsStep {
    public final String text;

    public SpeakStep(String text) {
        this.text = text;
    }
}
