/*
 * Immutable company value exposed as a PageHeader. The id is returned as the header text and the
 * name as the subheader text, and both are required.
 */
package app.discussion.model;

public final class CompanyModel extends PageHeader {

    public final String id;
    public final String name;

    public CompanyModel(String id, String name) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }   else {
            this.id = id;
            if (name == null) {
                throw new NullPointerException("Null name");
            }   else {
                this.name = name;
            }
        }
    }

    public String getHeaderText() {
        return this.id;
    }

    public String getSubheaderText() {
        return this.name;
    }

    public String toString() {
        return "CompanyModel{id=" + this.id + ", name=" + this.name + "}";
    }

    /**
     * Compares against any PageHeader, matching the id to its header text and the name to its
     * subheader text, the same mapping the getters use.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }   else if (!(o instanceof PageHeader)) {
            return false;
        }   else {
            PageHeader that = (PageHeader)o;
            return this.id.equals(that.getHeaderText()) && this.name.equals(that.getSubheaderText());
        }
    }

    /**
     * Folds the id and then the name with the multiply-by-1000003-then-XOR pattern.
     */
    public int hashCode() {
        int h = 1;
        h = h * 1000003 ^ this.id.hashCode();
        h = h * 1000003 ^ this.name.hashCode();
        return h;
    }
}
