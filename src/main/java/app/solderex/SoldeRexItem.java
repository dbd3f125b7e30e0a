/*
 * Abstract entry base that adds nothing beyond SoldeRexEntry's contract.
 */
package app.solderex;

public abstract class SoldeRexItem implements SoldeRexEntry {
}
