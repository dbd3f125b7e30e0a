package quirks;

/**
 * Camera quirk marker: callers only check whether a lookup holds it.
 */
public final class QuirksCapability {
}
