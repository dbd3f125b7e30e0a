/*
 * Placeholder entry carrying only a required id. Equality is limited to other instances of this
 * class with an equal id. The hash is the id's hash XOR 1000003, consistent with that equality.
 */
package app.solderex;

public final class SoldeRexPlaceholderModel extends SoldeRexItem {
    public final String id;

    /**
     * A null id throws NullPointerException.
     */
    public SoldeRexPlaceholderModel(String id) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Unlike SoldeRexEntryModel, only this exact final class can be equal, so an entry model
        // with the same id never matches a placeholder.
        if (o instanceof SoldeRexPlaceholderModel) {
            String otherId = ((SoldeRexPlaceholderModel) o).id;
            return id.equals(otherId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return id.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SoldeRexPlaceholderModel{id=").append(id).append("}").toString();
    }
}
