/*
 * A value object for one picture-button choice. Value, name and image are required and the tag is
 * optional. The constructor accepts only a JournalTagModel, while the field and getter expose the
 * tag as JournalOption. Equality and hashing go by value against any Choice.
 */
package app.journal2;

public final class PictureButtonChoiceModel extends Choice {
    public final String image;
    public final String name;
    public final JournalOption tag;
    public final String value;

    /**
     * Checks run in the order value, name, image, so the exception names the first null. The tag
     * is stored as given.
     */
    public PictureButtonChoiceModel(String value2, String name2, String image2, JournalTagModel tag2) {
        if (value2 == null) {
            throw new NullPointerException("Null value");
        } else if (name2 == null) {
            throw new NullPointerException("Null name");
        } else if (image2 != null) {
            this.value = value2;
            this.name = name2;
            this.image = image2;
            this.tag = tag2;
        } else {
            throw new NullPointerException("Null image");
        }
    }

    @Override // app.journal2.Choice
    public String getValue() {
        return this.value;
    }

    @Override // app.journal2.Choice
    public String getName() {
        return this.name;
    }

    @Override // app.journal2.Choice
    public String getImage() {
        return this.image;
    }

    @Override // app.journal2.Choice
    public JournalOption getTag() {
        return this.tag;
    }

    public String toString() {
        return "PictureButtonChoiceModel{value=" + this.value + ", name=" + this.name + ", image=" + this.image + ", tag=" + this.tag + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Choice)) {
            return false;
        }
        Choice that = (Choice) o;
        // Tags compare null-safely through JournalOption equality, so two choices that differ only
        // in their tag's positive flag are unequal.
        if (this.value.equals(that.getValue()) && this.name.equals(that.getName()) && this.image.equals(that.getImage()) && (this.tag == null ? that.getTag() == null : this.tag.equals(that.getTag()))) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A null tag adds 0 to the hash, in line with the null-safe tag check in equals.
        return ((((((this.value.hashCode() ^ 1000003) * 1000003) ^ this.name.hashCode()) * 1000003) ^ this.image.hashCode()) * 1000003) ^ (this.tag == null ? 0 : this.tag.hashCode());
    }
}
