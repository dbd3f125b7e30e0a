package keyframes;

/**
 * One keyframe of a keyframed value; static when its start and end values are the same.
 */
public interface KeyframeItem {
    boolean isStatic();
}
