package targets;

/** Receives an animation that a request loads into a LottieDrawable. */
public interface LottieTarget {
    /** The composition is set on the drawable. */
    void onLoaded();

    /** The animation could not be loaded. */
    void onFailed();
}
