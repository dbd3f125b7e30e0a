package targets;

/** Receives an animation that a request loads into a LottieDrawable. */
public interface LottieTarget {
}
