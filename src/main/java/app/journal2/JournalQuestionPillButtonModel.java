/*
 * A value object for a pill-button question: a key, a title and an immutable list of Option items,
 * all three required. Equality and hashing go by value against any MultiChoiceQuestion, including
 * instances of other classes.
 */
package app.journal2;

import com.google.common.collect.ImmutableList;

public final class JournalQuestionPillButtonModel extends MultiChoiceQuestion {
    public final ImmutableList<Option> choices;
    public final String key;
    public final String title;

    /**
     * Checks run in the order key, title, choices, so the exception names the first null.
     */
    public JournalQuestionPillButtonModel(String key2, String title2, ImmutableList<Option> choices2) {
        if (key2 == null) {
            throw new NullPointerException("Null key");
        } else if (title2 == null) {
            throw new NullPointerException("Null title");
        } else if (choices2 != null) {
            this.key = key2;
            this.title = title2;
            this.choices = choices2;
        } else {
            throw new NullPointerException("Null choices");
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

    @Override // app.journal2.MultiChoiceQuestion
    public ImmutableList<Option> getChoices() {
        return this.choices;
    }

    public String toString() {
        return "JournalQuestionPillButtonModel{key=" + this.key + ", title=" + this.title + ", choices=" + this.choices + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MultiChoiceQuestion)) {
            return false;
        }
        MultiChoiceQuestion that = (MultiChoiceQuestion) o;
        // Options are compared in order, so reordering them breaks equality. An empty list equals
        // only another empty list.
        if (!this.key.equals(that.key()) || !this.title.equals(that.getTitle()) || !this.choices.equals(that.getChoices())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each field is XORed in and the result multiplied by 1000003, key first and choices last,
        // the last one without a multiply.
        return ((((this.key.hashCode() ^ 1000003) * 1000003) ^ this.title.hashCode()) * 1000003) ^ this.choices.hashCode();
    }
}
