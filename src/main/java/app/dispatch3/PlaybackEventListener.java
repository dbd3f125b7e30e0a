/*
 * Joins the player, media source, bandwidth meter and DRM session listener interfaces into one
 * contract. It adds abstract methods for session, decoder, audio, video, frame, buffering and
 * queue events, plus player setup and release. Unlike EventListener, none of the added methods has
 * a default body, so an implementation must supply each one.
 */
package app.dispatch3;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.common.collect.ImmutableList;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * A listener of events occurring during playback.
 */
public interface PlaybackEventListener extends Player.Listener,
        com.google.android.exoplayer2.source.MediaSourceEventListener,
        BandwidthMeter.EventListener, com.google.android.exoplayer2.drm.DrmSessionEventListener {

    void onSessionChanged(EventListener session);

    void onPlaybackStarted();

    void onVideoError(Exception error);

    void onAudioError(Exception error);

    void onDecoderReleased( String decoderName);

    void onVideoEnabled(  DecoderCounters decoderCounters);

    /**
     * Video and audio decoder setup report the same three values: an event time, the decoder name
     * and how long initialization took.
     */
    void onVideoDecoderInitialized (
           long eventTime,  String decoderName, long initializationDurationMs);

    void onVideoInputFormatChanged(
           Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onDroppedFrames(  int droppedFrames, long elapsedMs);

    void onVideoDisabled(DecoderCounters decoderCounters);

    void onBufferedBytes(int bytesLoaded, long mediaLoadDurationMs);

    void onDecoderError( String decoderName);

    void onAudioUnderrun(long bufferSizeMs);

    /**
     * Reports a count together with two millisecond values.
     */
    void onAudioBufferStats(int count, long firstMs, long secondMs);

    void onAudioEnabled(DecoderCounters decoderCounters);

    void onAudioDecoderInitialized(long eventTime, String
            decoderName,
            long initializationDurationMs);

    void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioDisabled(DecoderCounters decoderCounters);

    void onAudioSinkError(Exception e);

    /**
     * Takes both the player and a Looper; release is the matching call that ends this setup.
     */
    void setPlayer(Player player, Looper looper);

    /**
     * ImmutableList is raw here, so the elements of queue are typed only as Object.
     */
    void onQueueChanged(ImmutableList queue, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId readingPeriodId);

    void release();

    void onFrameRendered(long renderTimeUs, Object output);

}
