/*
 * Declares playback callbacks as default methods with empty bodies, so an implementer overrides
 * only the events it needs. Two nested value classes carry the event data. EventTime records, for
 * one event, a timeline, window, media period and positions, together with a second, current set
 * of the same kinds of values. EventSet pairs a FlagSet of event flags with one EventTime per
 * flag. It copies in only the times whose flags are present, so the flags and the times stay
 * aligned.
 */
package app.dispatch3;

import android.util.SparseArray;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import logging.LazyUtils;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Arrays;

/**
 * Listener for playback events.
 */
public interface EventListener {

    /**
     * Does nothing by default; CallbackAdapter.invoke calls it with its type as the mode, so there
     * is no effect unless a listener overrides it.
     */
    default void onRepeatModeChanged(int repeatMode) {

    }

    default void onDecoderCountersChanged(DecoderCounters decoderCounters) {}

    default void onVideoSizeSet(VideoSize size) {}

    default void onTrackSelectionChanged(EventTime eventTime, com.google.android.exoplayer2.source.MediaLoadData mediaLoadData) {}

    /**
     * Takes an event time, a window index and a position; TimedNotifier supplies all three from
     * its stored fields.
     */
    default void onPositionChanged(EventTime eventTime, int windowIndex, long position) {}

    default void onPlayerEvents(
            Player player, EventSet eventTime) {
    }

    default void onTrackInfoChanged(EventTime eventTime, Tracks trackInfo) {}

    default void onPlayerFailure(PlaybackException error) {

    }

    default void onTracksUpdated(Tracks trackInfo) {

    }

    /**
     * Event time.
     */
    final class EventTime {

        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        public final com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId;
        public final long positionMs;
        /**
         * The current* fields pair with timeline, windowIndex and mediaPeriodId; equals and
         * hashCode treat both sets the same way.
         */
        public final Timeline currentTimeline;
        public final int currentWindowIndex;
        public final com.google.android.exoplayer2.source.MediaSource.MediaPeriodId currentMediaPeriodId;
        public final long contentPositionMs;
        public final long durationMs;

        public EventTime(
                long realtimeMs, Timeline timeline, int windowIndex,
                com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId, long positionMs,
                Timeline currentTimeline, int currentWindowIndex,
                com.google.android.exoplayer2.source.MediaSource.MediaPeriodId currentMediaPeriodId, long contentPositionMs,
                long durationMs
        ) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.positionMs = positionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.contentPositionMs = contentPositionMs;
            this.durationMs = durationMs;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Compares classes with getClass rather than instanceof; because the class is final
            // the two tests agree, and a null argument gives false.
            if (other == null || getClass() != other.getClass()) {
                return false;
            }
            EventTime eventTime = (EventTime) other;
            // All ten fields take part: the six primitives are compared with == and the four
            // object fields through LazyUtils.equal, matching the fields hashed in hashCode.
            return realtimeMs == eventTime.realtimeMs
                    && windowIndex == eventTime.windowIndex
                    && positionMs == eventTime.positionMs
                    && currentWindowIndex == eventTime.currentWindowIndex
                    && contentPositionMs == eventTime.contentPositionMs
                    && durationMs ==  eventTime.durationMs
                    && LazyUtils.equal(timeline, eventTime.timeline)
                    && LazyUtils.equal(mediaPeriodId, eventTime.mediaPeriodId)
                    && LazyUtils.equal(currentTimeline, eventTime.currentTimeline)
                    && LazyUtils.equal(currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }

        @Override
        public final int hashCode() {
            // Boxes the same ten fields that equals compares into one array, in declaration order,
            // and hashes that array.
            return Arrays.hashCode(
                    new Object[] {
                            realtimeMs,
                            timeline,
                            windowIndex,
                            mediaPeriodId,
                            positionMs,
                            currentTimeline,
                            currentWindowIndex,
                            currentMediaPeriodId,
                            contentPositionMs,
                            durationMs
                    }
            );
        }
    }

    /**
     * Holds a set of event flags and the event time of each flag.
     */
    final class EventSet {

        public final FlagSet eventFlags;
        public final SparseArray<EventTime> eventTimes;

        /**
         * Builds a new SparseArray sized to the flag count and appends the time for each flag in
         * the order FlagSet.get returns them; entries in eventTimes whose flags are absent from
         * flags are not copied.
         */
        public EventSet(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.eventFlags = flags;
            SparseArray<EventTime> eventTimesCopy = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int eventFlag = flags.get(i);
                EventTime eventTime = eventTimes.get(eventFlag);
                // SparseArray.get returns null for a missing key, so this throws
                // NullPointerException when a flag has no time in eventTimes; every flag needs a
                // matching entry.
                eventTime.getClass();
                // append adds at the end when the key is larger than every key already present,
                // and otherwise behaves like put.
                eventTimesCopy.append(eventFlag, eventTime);
            }
            this.eventTimes = eventTimesCopy;

        }

        /**
         * Checks the flags only and does not look at eventTimes.
         */
        public final boolean contains(int event) {
            return eventFlags.contains(event);
        }
    }
}
