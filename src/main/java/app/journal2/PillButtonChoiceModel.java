/*
 * A value object for one pill-button option, with a required value and name and an optional tag.
 * The tag is taken as a JournalTagModel and exposed as JournalOption. Equality and hashing go by
 * value against any Option.
 */
package app.journal2;

public final class PillButtonChoiceModel extends Option {
    public final String name;
    public final JournalOption tag;
    public final String value;

    /**
     * Checks run value then name; a null tag is allowed.
     */
    public PillButtonChoiceModel(String value2, String name2, JournalTagModel tag2) {
        if (value2 == null) {
            throw new NullPointerException("Null value");
        } else if (name2 != null) {
            this.value = value2;
            this.name = name2;
            this.tag = tag2;
        } else {
            throw new NullPointerException("Null name");
        }
    }

    @Override // app.journal2.Option
    public String getValue() {
        return this.value;
    }

    @Override // app.journal2.Option
    public String getName() {
        return this.name;
    }

    @Override // app.journal2.Option
    public JournalOption getTag() {
        return this.tag;
    }

    public String toString() {
        return "PillButtonChoiceModel{value=" + this.value + ", name=" + this.name + ", tag=" + this.tag + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Option)) {
            return false;
        }
        Option that = (Option) o;
        // Tags compare null-safely, so a tagged option and an untagged one with the same value and
        // name are unequal.
        if (this.value.equals(that.getValue()) && this.name.equals(that.getName()) && (this.tag == null ? that.getTag() == null : this.tag.equals(that.getTag()))) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A null tag adds 0 to the hash, matching equals.
        return (((((this.value.hashCode() ^ 1000003) * 1000003) ^ this.name.hashCode()) * 1000003) ^ (this.tag == null ? 0 : this.tag.hashCode()));
    }
}
