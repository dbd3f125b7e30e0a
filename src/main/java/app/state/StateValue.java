package app.state;

/**
 * A button's look on an interstitial screen: its colour config and its label.
 */
public final class StateValue {
    public final Object config;
    public final Object style;

    public StateValue(Object config, Object style) {
        this.config = config;
        this.style = style;
    }
}
