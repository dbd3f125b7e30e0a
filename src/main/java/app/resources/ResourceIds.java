/*
 * Holds a single int resource identifier in a one-entry array.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] iconIds = {
            2130968850,
    };
}
