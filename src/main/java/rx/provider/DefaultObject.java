package rx.provider;

/**
 * The plain object that ObjectProvider makes on each call; it carries no state.
 */
public final class DefaultObject {
}
