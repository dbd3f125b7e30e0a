package speech;

import java.util.Locale;

/**
 * A text-to-speech engine: initialized for a locale, then asked to speak or stop.
 */
public interface TtsEngine {
    void initialize(Locale locale, InitCallback callback) throws Throwable;

    void speak(String text, boolean flush);

    void stop();
}
