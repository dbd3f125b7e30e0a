/*
 * Bundles seven player values into final fields that the constructor sets once; nothing reassigns
 * them, so every read of one snapshot returns the same values.
 */
package app.dispatch;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;

/**
 * A snapshot of the player's state that the player listener actions report from.
 */
public final class PlayerState {
    public final int playbackState;
    public final boolean playWhenReady;
    public final int suppressionReason;
    public final boolean isLoading;
    /**
     * The constructor stores whatever is passed here without a check, null included.
     */
    public final PlaybackException playbackError;
    public final PlaybackParameters playbackParameters;
    public final TrackSelectorResult trackSelectorResult;

    /**
     * Takes the values in field order and stores each one unchanged, with no checks or copies.
     */
    public PlayerState(int playbackState, boolean playWhenReady, int suppressionReason, boolean isLoading,
            PlaybackException playbackError, PlaybackParameters playbackParameters,
            TrackSelectorResult trackSelectorResult) {
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.suppressionReason = suppressionReason;
        this.isLoading = isLoading;
        this.playbackError = playbackError;
        this.playbackParameters = playbackParameters;
        this.trackSelectorResult = trackSelectorResult;
    }
}
