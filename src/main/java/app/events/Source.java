package app.events;

/** A source of events that emits to each emitter subscribing to it. */
public interface Source<T> {
    void subscribe(Emitter<T> emitter);
}
