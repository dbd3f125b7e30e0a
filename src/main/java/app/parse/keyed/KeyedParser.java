/*
 * A BiMapper that takes a key and a raw value and returns a parsed value.
 */
package app.parse.keyed;

import app.functional2.BiMapper;

public interface KeyedParser<Key, Raw, Parsed> extends BiMapper<Key, Raw, Parsed> {
}
