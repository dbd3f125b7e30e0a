package voiceovers;

/**
 * One voice over of a step: the audio file to play and its cue, the time into the step, in
 * milliseconds, at which it starts.
 */
public final class VoiceOver {
    public final String audioPath;
    public final long cue;

    public VoiceOver(String audioPath, long cue) {
        this.audioPath = audioPath;
        this.cue = cue;
    }
}
