/*
 * Contract for anything identified by a string id through getId.
 */
package app.solderex;

public interface SoldeRexEntry {
    String getId();
}
