package co.sylavik.app.ui.views;

/**
 * Told once a progress animation has completed.
 */
public interface CompletionListener {
    void onComplete();
}
