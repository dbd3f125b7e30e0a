/*
 * Lookup of a single value by key and of the keys under a path.
 */
package app.config4;

import java.util.Set;

public interface ValueSource {

    String lookupValue(String key);

    Set<String> lookupKeys(String path);
}
