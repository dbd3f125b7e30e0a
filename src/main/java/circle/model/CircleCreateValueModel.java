/*
 * Immutable value holding an image, title, description, CTA text, bottom-CTA flag and a list of
 * CircleItem entries, exposed through the CircleCreateValue getters. Equality and hashing cover
 * every field, and equals accepts any CircleCreateValue, comparing through its getters rather than
 * its fields.
 */
package circle.model;

import java.util.List;

public final class CircleCreateValueModel extends CircleCreateValue {
    public final String image;
    public final String title;
    public final String description;
    public final List<CircleItem> circles;
    public final boolean bottomCtaEnabled;
    public final String cta;

    /**
     * Only image and circles are checked for null; title, description and cta are stored
     * unchecked. The circles list is kept as passed, not copied, so later changes to it by the
     * caller show through getCircles.
     */
    public CircleCreateValueModel(String image, String title, String description, String cta, List<CircleItem> circles, boolean bottomCtaEnabled) {
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        this.title = title;
        this.description = description;
        if (circles == null) {
            throw new NullPointerException("Null circles");
        }
        this.circles = circles;
        this.bottomCtaEnabled = bottomCtaEnabled;
        this.cta = cta;
    }

    @Override
    public final List<CircleItem> getCircles() {
        return circles;
    }

    @Override
    public final String getCta() {
        return cta;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getImage() {
        return image;
    }

    @Override
    public final boolean isBottomCtaEnabled() {
        return bottomCtaEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CircleCreateValue) {
            CircleCreateValue other = (CircleCreateValue) o;
            // Reading the other side through getters lets a different CircleCreateValue subclass
            // with the same values count as equal; cta is tested separately because it is the one
            // field compared null-safely.
            if (image.equals(other.getImage()) && title.equals(other.getTitle()) && description.equals(other.getDescription())
                    && circles.equals(other.getCircles()) && bottomCtaEnabled == other.isBottomCtaEnabled()) {
                return cta == null ? other.getCta() == null : cta.equals(other.getCta());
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
        // Each field's hash is xored into the running value, which is then multiplied by 1000003;
        // the flag contributes 1231 or 1237, the values Boolean.hashCode uses. A null cta adds 0,
        // matching equals, where two null ctas are equal.
        int h = (((((image.hashCode() ^ 0xf4243) * 1000003 ^ title.hashCode()) * 1000003 ^ description.hashCode()) * 1000003
                ^ circles.hashCode()) * 1000003 ^ (bottomCtaEnabled ? 1231 : 1237)) * 1000003;
        return h ^ (cta == null ? 0 : cta.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("CircleCreateValueModel{image=").append(image).append(", title=").append(title)
                .append(", description=").append(description).append(", circles=").append(circles).append(", isBottomCtaEnabled=")
                .append(bottomCtaEnabled).append(", cta=").append(cta).append("}").toString();
    }
}
