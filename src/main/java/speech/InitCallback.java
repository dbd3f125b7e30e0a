package speech;

/**
 * Told once a text-to-speech engine is ready to speak.
 */
public interface InitCallback {
    void onInitialized();
}
