package app.storage;

import app.state.StateValue;

public final class KeyedBinding implements ValueSource {
    public final StateValue state;
    public final String key;

    /**
     * Both the state and the key are stored exactly as given, without checks.
     */
    public KeyedBinding(StateValue stateValue, String str) {
        this.state = stateValue;
        this.key = str;
    }
}
