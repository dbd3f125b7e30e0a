package app.speech;

/**
 * A pause of duration milliseconds between utterances.
 */
public final class SilenceSoundResource implements SoundResource {
    public final int duration;

    public SilenceSoundResource(int duration) {
        this.duration = duration;
    }
}
