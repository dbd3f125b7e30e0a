/*
 * Immutable value for one video, which may have a local file, a stream, or both. Equality, hashing
 * and the string form cover all eight fields. The local video, stream and autoplay config may be
 * null, but playerType must be non-null because equals and hashCode call methods on it.
 */
package app.videocontent;

public final class VideoContent extends BaseVideoContent {
    public final String localVideo;
    public final String videoStream;
    public final boolean isLocalVideoStored;
    public final long duration;
    public final AutoPlayNextConfig autoPlayNextConfig;
    public final PlayerType playerType;
    public final boolean shouldPlayImmediately;
    public final boolean isPortrait;

    /**
     * Accepts only a DefaultAutoPlayNextConfig, although the field and getter use the base type.
     * No argument is checked here.
     */
    public VideoContent(String localVideo, String videoStream, boolean isLocalVideoStored, long duration,
                        DefaultAutoPlayNextConfig autoPlayNextConfig, PlayerType playerType,
                        boolean shouldPlayImmediately, boolean isPortrait) {
        this.localVideo = localVideo;
        this.videoStream = videoStream;
        this.isLocalVideoStored = isLocalVideoStored;
        this.duration = duration;
        this.autoPlayNextConfig = autoPlayNextConfig;
        this.playerType = playerType;
        this.shouldPlayImmediately = shouldPlayImmediately;
        this.isPortrait = isPortrait;
    }

    @Override
    public final AutoPlayNextConfig getAutoPlayNextConfig() {
        return autoPlayNextConfig;
    }

    @Override
    public final long getDuration() {
        return duration;
    }

    @Override
    public final boolean isLocalVideoStored() {
        return isLocalVideoStored;
    }

    @Override
    public final boolean isPortrait() {
        return isPortrait;
    }

    @Override
    public final String getLocalVideo() {
        return localVideo;
    }

    @Override
    public final PlayerType getPlayerType() {
        return playerType;
    }

    @Override
    public final boolean shouldPlayImmediately() {
        return shouldPlayImmediately;
    }

    @Override
    public final String getVideoStream() {
        return videoStream;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any BaseVideoContent with equal getter values counts as equal, not only another
        // VideoContent.
        if (o instanceof BaseVideoContent) {
            BaseVideoContent that = (BaseVideoContent) o;
            // Each nullable field is compared null-safely: two nulls match, while a null and a
            // non-null do not.
            return (localVideo == null ? that.getLocalVideo() == null : localVideo.equals(that.getLocalVideo()))
                    && (videoStream == null ? that.getVideoStream() == null : videoStream.equals(that.getVideoStream()))
                    && isLocalVideoStored == that.isLocalVideoStored()
                    && duration == that.getDuration()
                    && (autoPlayNextConfig == null
                            ? that.getAutoPlayNextConfig() == null
                            : autoPlayNextConfig.equals(that.getAutoPlayNextConfig()))
                    && playerType.equals(that.getPlayerType())
                    && shouldPlayImmediately == that.shouldPlayImmediately()
                    && isPortrait == that.isPortrait();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null field contributes 0, which keeps hashing consistent with equals treating two
        // nulls as equal.
        h ^= (localVideo == null) ? 0 : localVideo.hashCode();
        h *= 1000003;
        h ^= (videoStream == null) ? 0 : videoStream.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= isLocalVideoStored ? 1231 : 1237;
        h *= 1000003;
        // Folds the 64-bit duration into 32 bits the way Long.hashCode does: a duration of 5000
        // has a zero upper half, so it contributes 5000.
        h ^= (int) ((duration >>> 32) ^ duration);
        h *= 1000003;
        // Delegates to the config's own hash, so configs that are equal give equal contributions
        // here.
        h ^= (autoPlayNextConfig == null) ? 0 : autoPlayNextConfig.hashCode();
        h *= 1000003;
        h ^= playerType.hashCode();
        h *= 1000003;
        h ^= shouldPlayImmediately ? 1231 : 1237;
        h *= 1000003;
        h ^= isPortrait ? 1231 : 1237;
        return h;
    }

    @Override
    public final String toString() {
        return "VideoContent{localVideo=" + localVideo
                + ", videoStream=" + videoStream
                + ", isLocalVideoStored=" + isLocalVideoStored
                + ", duration=" + duration
                + ", autoPlayNextConfig=" + autoPlayNextConfig
                + ", playerType=" + playerType
                + ", shouldPlayImmediately=" + shouldPlayImmediately
                + ", isPortrait=" + isPortrait
                + "}";
    }
}
