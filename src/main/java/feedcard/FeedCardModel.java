/*
 * Holds a feed card's twelve values in final fields that the getters return unchanged, and gives
 * the card value equality. The equals and hashCode methods read the same twelve fields, so two
 * models built from equal arguments are equal and hash alike, and can stand in for each other as
 * map keys or set members.
 */
package feedcard;

import java.util.Objects;

/**
 * The FeedCard a config entry resolves to; all values are fixed at construction.
 */
public final class FeedCardModel extends FeedCard {
    private final String id;
    private final String cta;
    private final int showPosition;
    private final int showEveryNumberOfPost;
    private final boolean darkMode;
    private final String title;
    private final String subtitle;
    private final String color;
    private final String image;
    /**
     * These two are boxed, so a card can carry no image size; a null here is kept, and equals
     * compares it through Objects.equals.
     */
    private final Integer imageWidth;
    private final Integer imageHeight;
    private final String deepLink;

    /**
     * No argument is checked: nulls for any reference parameter are stored as given, and equals
     * and hashCode both accept them.
     */
    public FeedCardModel(String id, String cta, int showPosition, int showEveryNumberOfPost, boolean darkMode,
                         String title, String subtitle, String color, String image, Integer imageWidth,
                         Integer imageHeight, String deepLink) {
        this.id = id;
        this.cta = cta;
        this.showPosition = showPosition;
        this.showEveryNumberOfPost = showEveryNumberOfPost;
        this.darkMode = darkMode;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.image = image;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.deepLink = deepLink;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getCta() {
        return cta;
    }

    @Override
    public int getShowPosition() {
        return showPosition;
    }

    @Override
    public int getShowEveryNumberOfPost() {
        return showEveryNumberOfPost;
    }

    @Override
    public boolean isDarkMode() {
        return darkMode;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public Integer getImageWidth() {
        return imageWidth;
    }

    @Override
    public Integer getImageHeight() {
        return imageHeight;
    }

    @Override
    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also returns false for null and for any other FeedCard implementation, so
        // such a card never equals this model even when all its getters match.
        if (!(o instanceof FeedCardModel)) {
            return false;
        }
        FeedCardModel that = (FeedCardModel) o;
        // Primitives are compared with == first, then references through Objects.equals, where two
        // nulls count as equal; for example, cards differing only in imageWidth, null against 0,
        // are unequal.
        return showPosition == that.showPosition && showEveryNumberOfPost == that.showEveryNumberOfPost
                && darkMode == that.darkMode && Objects.equals(id, that.id) && Objects.equals(cta, that.cta)
                && Objects.equals(title, that.title) && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(color, that.color) && Objects.equals(image, that.image)
                && Objects.equals(imageWidth, that.imageWidth) && Objects.equals(imageHeight, that.imageHeight)
                && Objects.equals(deepLink, that.deepLink);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal models get equal hashes; null fields
        // contribute 0.
        return Objects.hash(id, cta, showPosition, showEveryNumberOfPost, darkMode, title, subtitle, color, image,
                imageWidth, imageHeight, deepLink);
    }
}
