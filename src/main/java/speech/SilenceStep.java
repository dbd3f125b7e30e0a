package speech;

/**
 * A pause of millis milliseconds between two spoken steps.
 */
public final class SilenceStep implements TtsStep {
    public final Long millis;

    public SilenceStep(Long millis) {
        this.millis = millis;
    }
}
