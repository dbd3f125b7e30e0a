package app.progress;

/**
 * Something that loads while a progress view shows; its Callback swaps the progress for the content.
 */
public interface ProgressTracker {

    /** Told once loading is over: first hide the progress, then show the content. */
    interface Callback {
        void hideProgress();

        void showContent();
    }
}
