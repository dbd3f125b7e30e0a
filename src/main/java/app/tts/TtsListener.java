/*
 * Lets the manager ask whether speaking is allowed and announce that initialization finished.
 */
package app.tts;

public interface TtsListener {
    boolean isReady();

    void onTtsInitialized();
}
