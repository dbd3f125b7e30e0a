package app.events;

/** Receives the events a source emits. */
public interface Emitter<T> {
    void emit(T event);
}
