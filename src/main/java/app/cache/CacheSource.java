package app.cache;

/** Source the storage cache is filled from. */
public final class CacheSource {
}
