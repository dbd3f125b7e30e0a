package app.analytics3;

import java.util.Map;

/**
 * The Adjust app token and the Adjust event token of each tracked event name.
 */
public final class AdjustSettings {
    public final String token;
    public final Map<String, String> eventTokens;

    public AdjustSettings(String token, Map<String, String> eventTokens) {
        this.token = token;
        this.eventTokens = eventTokens;
    }
}
