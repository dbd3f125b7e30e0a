package voiceover;

import voiceovers.VoiceOver;

/**
 * Hears the cue of a scheduled voice over and the end of a played one.
 */
public interface VoiceOverListener {
    void onCueReached(long cue);

    void onVoiceOverFinished(VoiceOver voiceOver);
}
