/*
 * Abstract named group exposing an ordered list of entries.
 */
package app.solderex;

import java.util.List;

public abstract class SoldeRexGroup {
    public abstract String getName();

    public abstract List<SoldeRexEntry> getEntries();
}
