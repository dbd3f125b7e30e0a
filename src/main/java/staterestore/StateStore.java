package staterestore;

/**
 * The local side of StateRestorer: the store the restored state is kept in. The factory that
 * provides it builds it without arguments.
 */
public final class StateStore {
}
