package app.singleton;

/**
 * The value SingletonProvider hands out: a fresh, stateless instance on each call.
 */
public final class ProvidedInstance {
}
