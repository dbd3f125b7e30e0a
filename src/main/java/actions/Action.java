package actions;

/**
 * Supplies a new value on each call.
 */
public interface Action {
    Object get();
}
