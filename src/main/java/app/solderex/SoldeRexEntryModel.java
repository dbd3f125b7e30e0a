/*
 * Immutable value holding an entry's id, title, image and theme color, plus an optional share deep
 * link and sequence id, with value-based equals, hashCode and toString. The constructor rejects
 * nulls only for the first four fields. equals accepts any SoldeRexBase and reads the other side
 * through its getters, so it is not limited to this class. hashCode and toString use all six
 * fields in declaration order.
 */
package app.solderex;

public final class SoldeRexEntryModel extends SoldeRexBase {
    public final String id;
    public final String title;
    public final String image;
    public final String themeColor;
    public final String shareDeepLink;
    public final String sequenceId;

    /**
     * Each of id, title, image and themeColor throws NullPointerException naming the field when
     * null; shareDeepLink and sequenceId are stored as given and may be null.
     */
    public SoldeRexEntryModel(String id, String title, String image, String themeColor, String shareDeepLink, String sequenceId) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (themeColor == null) {
            throw new NullPointerException("Null themeColor");
        }
        this.themeColor = themeColor;
        this.shareDeepLink = shareDeepLink;
        this.sequenceId = sequenceId;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getImage() {
        return image;
    }

    @Override
    public final String getSequenceId() {
        return sequenceId;
    }

    @Override
    public final String getShareDeepLink() {
        return shareDeepLink;
    }

    @Override
    public final String getThemeColor() {
        return themeColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The comparison runs through the other object's getters, so another SoldeRexBase subclass
        // with equal values compares equal; the two nullable fields match when both are null or
        // both are equal.
        if (o instanceof SoldeRexBase) {
            SoldeRexBase that = (SoldeRexBase) o;
            String otherId = that.getId();
            if (id.equals(otherId) && title.equals(that.getTitle()) && image.equals(that.getImage())
                    && themeColor.equals(that.getThemeColor())) {
                if (shareDeepLink == null ? that.getShareDeepLink() == null : shareDeepLink.equals(that.getShareDeepLink())) {
                    if (sequenceId == null ? that.getSequenceId() == null : sequenceId.equals(that.getSequenceId())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in and the running value is multiplied by 1000003, in the
        // same order equals checks fields; a null shareDeepLink or sequenceId contributes 0.
        int h = ((((id.hashCode() ^ 1000003) * 1000003 ^ title.hashCode()) * 1000003 ^ image.hashCode()) * 1000003
                ^ themeColor.hashCode()) * 1000003;
        h = (h ^ (shareDeepLink == null ? 0 : shareDeepLink.hashCode())) * 1000003;
        return h ^ (sequenceId != null ? sequenceId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SoldeRexEntryModel{id=").append(id).append(", title=")
                .append(title).append(", image=").append(image).append(", themeColor=").append(themeColor)
                .append(", shareDeepLink=").append(shareDeepLink).append(", sequenceId=").append(sequenceId)
                .append("}").toString();
    }
}
