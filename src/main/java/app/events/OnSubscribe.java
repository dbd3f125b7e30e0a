package app.events;

/** Called when an emitter subscribes; emits the events to it. */
public interface OnSubscribe<T> {
    void subscribe(Emitter<T> emitter);
}
