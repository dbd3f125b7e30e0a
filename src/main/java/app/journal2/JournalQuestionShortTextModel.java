/*
 * A value object for a short text question, typed as ScaleQuestion. Key and title are required and
 * the hint may be null. Equality and hashing go by value against any ScaleQuestion, including
 * instances of other classes.
 */
package app.journal2;

public final class JournalQuestionShortTextModel extends ScaleQuestion {
    public final String hint;
    public final String key;
    public final String title;

    /**
     * Only key and title are null-checked, key first, so an absent hint is allowed and stored as
     * null.
     */
    public JournalQuestionShortTextModel(String key2, String title2, String hint2) {
        if (key2 == null) {
            throw new NullPointerException("Null key");
        } else if (title2 != null) {
            this.key = key2;
            this.title = title2;
            this.hint = hint2;
        } else {
            throw new NullPointerException("Null title");
        }
    }

    @Override // app.journal2.JournalEntryModel
    public String key() {
        return this.key;
    }

    @Override // app.journal2.JournalEntryModel
    public String getTitle() {
        return this.title;
    }

    @Override // app.journal2.ScaleQuestion
    public String getHint() {
        return this.hint;
    }

    public String toString() {
        return "JournalQuestionShortTextModel{key=" + this.key + ", title=" + this.title + ", hint=" + this.hint + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ScaleQuestion)) {
            return false;
        }
        ScaleQuestion that = (ScaleQuestion) o;
        // Hints match when both are null or both are equal strings.
        if (!this.key.equals(that.key()) || !this.title.equals(that.getTitle()) || (this.hint == null ? that.getHint() != null : !this.hint.equals(that.getHint()))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null hint adds 0, which matches the null-safe comparison in equals.
        return (((((this.key.hashCode() ^ 1000003) * 1000003) ^ this.title.hashCode()) * 1000003) ^ (this.hint == null ? 0 : this.hint.hashCode()));
    }
}
