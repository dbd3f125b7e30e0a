package app.provider2;

/**
 * The stateless object ObjectProvider hands out, a new one on every call; it carries no state of
 * its own.
 */
public final class ProvidedObject {
}
