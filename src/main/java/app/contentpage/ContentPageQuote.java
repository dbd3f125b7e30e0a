/*
 * Holds one quote page as two final fields; equals, hashCode and toString are all built from id
 * and text, so quotes with equal strings are equal and hash alike.
 */
package app.contentpage;

import java.util.Objects;

/**
 * A quote page of paged content.
 */
public final class ContentPageQuote extends AutoValueBase {

    public final String id;
    public final String text;

    public ContentPageQuote(String id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentPageQuote)) return false;
        ContentPageQuote that = (ContentPageQuote) o;
        // Objects.equals counts two null ids, or two null texts, as equal.
        return Objects.equals(id, that.id)
                && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, text);
    }

    @Override
    public String toString() {
        return "ContentPageQuote{" + "id=" + id + ", " + "text=" + text + "}";
    }
}
