package factory;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;

/**
 * Stands for the parts of ExoPlayer 2.19's DefaultTrackSelector that are not public: the
 * protected TrackInfo.Factory (builds the infos of one track group) and the package-private
 * AudioTrackInfo (one audio track of a group with its support and constraint checks),
 * TextTrackInfo and VideoTrackInfo.
 */
public final class ViewFactory {
    private ViewFactory() {
    }

    /** A group of track infos. */
    public interface ItemGroup {
        /** Builds the infos of every track of a group. */
        interface Factory {
            ImmutableList buildItems(int rendererIndex, TrackGroup group, int[] formatSupport);
        }
    }

    /** One audio track of a group. */
    public static final class Item {
        public final int rendererIndex;
        public final TrackGroup group;
        public final int trackIndex;
        public final Format format;
        public final DefaultTrackSelector.Parameters parameters;
        public final int formatSupport;
        public final boolean hasMappedVideoTracks;
        /** Whether the format passes the selector's audio channel count constraints. */
        public final boolean isWithinConstraints;

        public Item(int rendererIndex, TrackGroup group, int trackIndex, DefaultTrackSelector.Parameters parameters,
                int formatSupport, boolean hasMappedVideoTracks, Predicate<Format> withinConstraints) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            this.format = group.getFormat(trackIndex);
            this.parameters = parameters;
            this.formatSupport = formatSupport;
            this.hasMappedVideoTracks = hasMappedVideoTracks;
            this.isWithinConstraints = withinConstraints.apply(format);
        }
    }

    /** One text track of a group, with the audio language it is matched against. */
    public static final class TextItem {
        public final int rendererIndex;
        public final TrackGroup group;
        public final int trackIndex;
        public final Format format;
        public final DefaultTrackSelector.Parameters parameters;
        public final int formatSupport;
        public final String selectedAudioLanguage;

        public TextItem(int rendererIndex, TrackGroup group, int trackIndex, DefaultTrackSelector.Parameters parameters,
                int formatSupport, String selectedAudioLanguage) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            this.format = group.getFormat(trackIndex);
            this.parameters = parameters;
            this.formatSupport = formatSupport;
            this.selectedAudioLanguage = selectedAudioLanguage;
        }
    }

    /** One video track of a group, and whether it fits the viewport. */
    public static final class VideoItem {
        public final int rendererIndex;
        public final TrackGroup group;
        public final int trackIndex;
        public final Format format;
        public final DefaultTrackSelector.Parameters parameters;
        public final int formatSupport;
        public final int mixedMimeTypeAdaptationSupport;
        public final boolean isWithinViewport;

        public VideoItem(int rendererIndex, TrackGroup group, int trackIndex, DefaultTrackSelector.Parameters parameters,
                int formatSupport, int mixedMimeTypeAdaptationSupport, boolean isWithinViewport) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            this.format = group.getFormat(trackIndex);
            this.parameters = parameters;
            this.formatSupport = formatSupport;
            this.mixedMimeTypeAdaptationSupport = mixedMimeTypeAdaptationSupport;
            this.isWithinViewport = isWithinViewport;
        }
    }
}
