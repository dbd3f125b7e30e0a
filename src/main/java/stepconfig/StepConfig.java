package stepconfig;

/**
 * Playback settings of the step being played; volume goes from 0 to 1.
 */
public final class StepConfig {
    public final float volume;

    public StepConfig(float volume) {
        this.volume = volume;
    }
}
