package app.state;

/** Something whose state can be observed. */
public interface StateHost {

    /** Told the current state together with the payload that came with it. */
    interface StateListener {
        void onStateChanged(Object state, Object payload);
    }
}
