/*
 * Immutable group value with a required name and entry list. The constructor demands a Guava
 * ImmutableList, so the list stored and returned cannot be modified through this object. equals
 * accepts any SoldeRexGroup and compares name and entries through its getters.
 */
package app.solderex;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SoldeRexGroupModel extends SoldeRexGroup {
    public final String name;
    public final List<SoldeRexEntry> entries;

    /**
     * A null name or entries throws NullPointerException naming the argument; the field is typed
     * List but holds the ImmutableList passed in.
     */
    public SoldeRexGroupModel(String name, ImmutableList<SoldeRexEntry> entries) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (entries == null) {
            throw new NullPointerException("Null entries");
        }
        this.entries = entries;
    }

    @Override
    public final List<SoldeRexEntry> getEntries() {
        return entries;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SoldeRexGroup) {
            SoldeRexGroup that = (SoldeRexGroup) o;
            // List equality is element-wise and ordered, so the same entries in a different order
            // make groups unequal.
            return name.equals(that.getName()) && entries.equals(that.getEntries());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (name.hashCode() ^ 1000003) * 1000003 ^ entries.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("SoldeRexGroupModel{name=").append(name)
                .append(", entries=").append(entries).append("}").toString();
    }
}
