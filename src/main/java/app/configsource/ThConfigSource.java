package app.configsource;

/** Source of the Th configuration. */
public final class ThConfigSource {
}
