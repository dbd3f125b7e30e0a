/*
 * A value object for a type-of-entry question, with key, title, a column count and an immutable
 * list of Choice items. Key, title and choices must be non-null. Equality and hashing go by value
 * against any TypeOfEntryQuestion, so an instance of another class with the same values is equal.
 */
package app.journal2;

import com.google.common.collect.ImmutableList;

public final class JournalQuestionTypeOfEntryModel extends TypeOfEntryQuestion {
    public final ImmutableList<Choice> choices;
    public final String key;
    public final int numberOfColumns;
    public final String title;

    /**
     * Checks run in the order key, title, choices. The column count has no range check, so 0 or a
     * negative value is kept.
     */
    public JournalQuestionTypeOfEntryModel(String key2, String title2, int numberOfColumns2, ImmutableList<Choice> choices2) {
        if (key2 == null) {
            throw new NullPointerException("Null key");
        } else if (title2 == null) {
            throw new NullPointerException("Null title");
        } else if (choices2 != null) {
            this.key = key2;
            this.title = title2;
            this.numberOfColumns = numberOfColumns2;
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

    @Override // journal2.TypeOfEntryQuestion
    public int getNumberOfColumns() {
        return this.numberOfColumns;
    }

    @Override // journal2.TypeOfEntryQuestion
    public ImmutableList<Choice> getChoices() {
        return this.choices;
    }

    public String toString() {
        return "JournalQuestionTypeOfEntryModel{key=" + this.key + ", title=" + this.title + ", numberOfColumns=" + this.numberOfColumns + ", choices=" + this.choices + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TypeOfEntryQuestion)) {
            return false;
        }
        TypeOfEntryQuestion that = (TypeOfEntryQuestion) o;
        // Columns compare by int value and choices as ordered lists, so reordering the choices
        // makes the questions unequal.
        if (!this.key.equals(that.key()) || !this.title.equals(that.getTitle()) || this.numberOfColumns != that.getNumberOfColumns() || !this.choices.equals(that.getChoices())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are mixed in the order key, title, columns, choices; each is XORed in and then
        // multiplied by 1000003, except the last.
        return ((((((this.key.hashCode() ^ 1000003) * 1000003) ^ this.title.hashCode()) * 1000003) ^ this.numberOfColumns) * 1000003) ^ this.choices.hashCode();
    }
}
