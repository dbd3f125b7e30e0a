/*
 * Immutable comment value extending PostBase, in which id, text, author and creation time are all
 * required. Equality and hashing cover all four fields. This comment equals any PostBase whose
 * getters return the same four values.
 */
package app.discussion.model;

import org.joda.time.DateTime;

public final class CommentModel extends PostBase {
    public final String id;
    public final String text;
    public final Author author;
    public final DateTime createdAt;

    /**
     * Checks run in the order id, text, author, createdAt, and the first null throws a
     * NullPointerException naming that field. A built comment therefore never holds a null.
     */
    public CommentModel(String id, String text, Author author, DateTime createdAt) {
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
            if (text == null) {
                throw new NullPointerException("Null text");
            } else {
                this.text = text;
                if (author == null) {
                    throw new NullPointerException("Null author");
                } else {
                    this.author = author;
                    if (createdAt == null) {
                        throw new NullPointerException("Null createdAt");
                    } else {
                        this.createdAt = createdAt;
                    }
                }
            }
        }
    }

    public String getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public Author getAuthor() {
        return this.author;
    }

    public DateTime getCreatedAt() {
        return this.createdAt;
    }

    public String toString() {
        return "CommentModel{id=" + this.id + ", text=" + this.text + ", author=" + this.author + ", createdAt=" + this.createdAt + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PostBase)) {
            return false;
        } else {
            PostBase that = (PostBase)o;
            // Author equality is delegated to the Author's own equals. createdAt uses Joda-Time's
            // DateTime.equals, which compares chronology and time zone as well as the instant.
            return this.id.equals(that.getId()) && this.text.equals(that.getText()) && this.author.equals(that.getAuthor()) && this.createdAt.equals(that.getCreatedAt());
        }
    }

    /**
     * Folds the hashes of id, text, author and createdAt with the multiply-by-1000003-then-XOR
     * pattern; the author part comes from the Author's own hashCode.
     */
    public int hashCode() {
        int h = 1;
        h = h * 1000003 ^ this.id.hashCode();
        h = h * 1000003 ^ this.text.hashCode();
        h = h * 1000003 ^ this.author.hashCode();
        h = h * 1000003 ^ this.createdAt.hashCode();
        return h;
    }
}
