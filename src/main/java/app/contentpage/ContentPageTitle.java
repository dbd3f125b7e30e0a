/*
 * Holds one title page as four final fields; equals, hashCode and toString all use the same four,
 * so the hash stays consistent with equality.
 */
package app.contentpage;

import java.util.Objects;

/**
 * The title page of paged content: caption, title and the date and duration line below.
 */
public final class ContentPageTitle extends AutoValueBase {

    public final String id;
    public final String caption;
    public final String title;
    public final String bottomText;

    public ContentPageTitle(String id, String caption, String title, String bottomText) {
        this.id = id;
        this.caption = caption;
        this.title = title;
        this.bottomText = bottomText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentPageTitle)) return false;
        ContentPageTitle that = (ContentPageTitle) o;
        // All four strings must match under Objects.equals, which treats two nulls as equal, so
        // two pages with null bottomText and the same other fields are equal.
        return Objects.equals(id, that.id)
                && Objects.equals(caption, that.caption)
                && Objects.equals(title, that.title)
                && Objects.equals(bottomText, that.bottomText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, caption, title, bottomText);
    }

    @Override
    public String toString() {
        // Fields are listed in constructor order.
        return "ContentPageTitle{" + "id=" + id + ", " + "caption=" + caption + ", " + "title=" + title + ", " + "bottomText=" + bottomText + "}";
    }
}
