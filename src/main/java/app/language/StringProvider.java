/*
 * Supplies a single String each time get is called.
 */
package app.language;

public interface StringProvider {
    String get();
}
