package app.storage;

import app.state.StateValue;

/**
 * The sign-in buttons of an interstitial screen: the look of its email button, and the colour the
 * bottom block is tinted from (null keeps it hidden).
 */
public final class KeyedBinding implements ValueSource {
    public final StateValue store;
    public final String color;

    /**
     * Both the state and the key are stored exactly as given, without checks.
     */
    public KeyedBinding(StateValue stateValue, String str) {
        this.store = stateValue;
        this.color = str;
    }
}
