package app.state;

/** Holds the current state and the payload that goes with it to a StateHost.StateListener. */
public class StateEmitter implements StateHost {
    public Object state;
    public Object payload;

    public StateEmitter(Object state, Object payload) {
        this.state = state;
        this.payload = payload;
    }

    public Object currentState() {
        return state;
    }
}
