/*
 * Contract for objects that expose a string identifier through getId.
 */
package co.sylavik.shared.ruleengine;

public interface Identifiable {
    String getId();
}
