/*
 * Wraps a non-null feed id string as a serializable value that compares by its text. getId and
 * toString both return that text.
 */
package feed;

import java.io.Serializable;
import java.util.Objects;

/**
 * The id of a discussion feed, e.g. "journey.en.6Gr4B9SkA3.2024.01.31".
 */
public class FeedId implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String value;

    public FeedId(String value) {
        // A null value fails here with a NullPointerException naming "value", so equals and
        // hashCode never see null.
        this.value = Objects.requireNonNull(value, "value");
    }

    public String getId() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedId)) return false;
        return value.equals(((FeedId) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
