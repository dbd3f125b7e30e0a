/*
 * Contract for objects that expose a string key, such as SectionHeaderType constants.
 */
package app.discussion.model;

public interface Keyed {
  String getKey();
}
