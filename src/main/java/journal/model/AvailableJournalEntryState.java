/*
 * Immutable offered journal entry holding a value, a name and an optional image, with value
 * equality against any AvailableJournalEntryBase.
 */
package journal.model;

public final class AvailableJournalEntryState extends AvailableJournalEntryBase {
    public final String value;
    public final String name;
    public final String image;

    /**
     * value and name must not be null, or a NullPointerException is thrown; value is checked
     * first. image may be null.
     */
    public AvailableJournalEntryState(String value, String name, String image) {
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.image = image;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Compares through the base getters, so an equal instance of another subclass also matches. A
     * null image matches only a null image.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AvailableJournalEntryBase) {
            AvailableJournalEntryBase other = (AvailableJournalEntryBase) o;
            return value.equals(other.getValue())
                    && name.equals(other.getName())
                    && (image == null ? other.getImage() == null : image.equals(other.getImage()));
        }
        return false;
    }

    /**
     * Mixes value, name and image with the constant 1000003, using the same three fields as
     * equals; a null image adds 0.
     */
    @Override
    public int hashCode() {
        int result = ((value.hashCode() ^ 1000003) * 1000003 ^ name.hashCode()) * 1000003;
        return result ^ (image == null ? 0 : image.hashCode());
    }

    @Override
    public String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("AvailableJournalEntryState{value=").append(value)
                .append(", name=").append(name).append(", image="), image, "}");
    }
}
