/*
 * Carries the fields a circle create or edit form may set, each as an Optional that stays empty
 * when unset. A Builder collects the fields and build() hands it to the constructor, which takes
 * each one over as it stands. toBuilder() goes back the other way, so a caller can change one
 * field and build a new value. hasChanges, equals, hashCode and toString all read the same six
 * fields.
 */
package circlemodel;

import java.util.Objects;
import java.util.Optional;

/**
 * The fields of a circle that a create or edit form sets (its description is what the setup checks
 * call its goal, its cover their image). A field left unset is empty; build one
 * through Builder.
 */
public final class CircleData {

    /**
     * Builder fields must never be null: hasChanges, equals and hashCode call methods on each
     * field.
     */
    public final Optional<String> name;
    public final Optional<String> cover;
    public final Optional<String> description;
    public final Optional<String> externalId;
    public final Optional<String> circleId;
    public final Optional<String> day;

    /**
     * The value holds the builder's Optional references. Later assignments to the builder's fields
     * do not reach it.
     */
    public CircleData(Builder builder) {
        this.name = builder.name;
        this.cover = builder.cover;
        this.description = builder.description;
        this.externalId = builder.externalId;
        this.circleId = builder.circleId;
        this.day = builder.day;
    }

    public Optional<String> getName() {
        return name;
    }

    public Optional<String> getCover() {
        return cover;
    }

    public Optional<String> getDescription() {
        return description;
    }

    /** True when any field is set. */
    public boolean hasChanges() {
        // Example: a builder with only day set gives true; a fresh Builder().build() gives false.
        return name.isPresent() || cover.isPresent()
                || description.isPresent() || externalId.isPresent() || circleId.isPresent() || day.isPresent();
    }

    /**
     * Copying every field lets a caller set, say, name and build a new value while the other five
     * keep their content.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.name = name;
        builder.cover = cover;
        builder.description = description;
        builder.externalId = externalId;
        builder.circleId = circleId;
        builder.day = day;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CircleData)) return false;
        CircleData that = (CircleData) o;
        // Optional.equals matches an empty field only with an empty one, and a set field only with
        // the same string.
        return name.equals(that.name)
                && cover.equals(that.cover) && description.equals(that.description)
                && externalId.equals(that.externalId) && circleId.equals(that.circleId) && day.equals(that.day);
    }

    @Override
    public int hashCode() {
        // Hashes the six fields that equals compares, so equal values hash alike.
        return Objects.hash(name, cover, description, externalId, circleId, day);
    }

    @Override
    public String toString() {
        return "CircleData{name=" + name + ", cover=" + cover
                + ", description=" + description + ", externalId=" + externalId + ", circleId=" + circleId
                + ", day=" + day + "}";
    }

    /**
     * Its fields are public; a caller assigns Optional.of(...) to each field it sets, then calls
     * build().
     */
    public static final class Builder {
        public Optional<String> name = Optional.empty();
        public Optional<String> cover = Optional.empty();
        public Optional<String> description = Optional.empty();
        public Optional<String> externalId = Optional.empty();
        public Optional<String> circleId = Optional.empty();
        public Optional<String> day = Optional.empty();

        public CircleData build() {
            return new CircleData(this);
        }
    }
}
