/*
 * Value object naming content by id and kind. equals, hashCode and toString all use both fields,
 * so two refs with the same id but different kinds stay distinct as map keys or set members.
 */
package co.sylavik.shared.data;

import java.util.Objects;

/**
 * Points at a piece of content by id and kind: a training category or a coaching series.
 */
public final class ContentRef {

    public enum Type {
        TRAINING,
        COACHING_SERIES
    }

    public final String id;
    public final Type type;

    public ContentRef(String id, Type type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentRef)) {
            return false;
        }
        ContentRef that = (ContentRef) o;
        // A null id equals only another null id. The type is compared with ==, which is exact for
        // enum constants.
        return Objects.equals(this.id, that.id) && this.type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.type);
    }

    @Override
    public String toString() {
        return "ContentRef{id=" + this.id + ", type=" + this.type + "}";
    }
}
