package app.tasks2;

/**
 * The value StateStoreProvider hands out: a fresh, stateless instance on each call.
 */
public final class LocalActionRepository {
}
