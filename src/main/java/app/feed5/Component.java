package app.feed5;

/**
 * The object that ItemSupplier hands out: a fresh one on every call.
 */
public final class Component {
}
