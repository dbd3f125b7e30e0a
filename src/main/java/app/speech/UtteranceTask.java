package app.speech;

/**
 * A recorded utterance to play, by the URL or path of its sound file.
 */
public final class UtteranceTask implements SoundResource {
    public final String soundFileUrl;

    public UtteranceTask(String soundFileUrl) {
        this.soundFileUrl = soundFileUrl;
    }
}
