/*
 * Immutable CircleItem made of a required name and image, with value equality over both.
 */
package circle.model;

public final class CirclePropositionModel extends CircleItem {
    public final String name;
    public final String image;

    /**
     * Both fields are rejected when null, so equals and hashCode can call methods on them without
     * null checks.
     */
    public CirclePropositionModel(String name, String image) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
    }

    @Override
    public final String getImage() {
        return image;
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
        // Any CircleItem with the same name and image is equal, whatever its concrete class, since
        // the other side is read through getters.
        if (o instanceof CircleItem) {
            CircleItem other = (CircleItem) o;
            return name.equals(other.getName()) && image.equals(other.getImage());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (name.hashCode() ^ 0xf4243) * 1000003 ^ image.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("CirclePropositionModel{name=").append(name).append(", image=").append(image).append("}").toString();
    }
}
