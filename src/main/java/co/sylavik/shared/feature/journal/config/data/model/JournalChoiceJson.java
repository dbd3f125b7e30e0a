package co.sylavik.shared.feature.journal.config.data.model;

import java.util.Objects;

/**
 * One choice of a journal question: the value saved, the name shown, its image and an optional tag.
 * The question's validate() checks the fields.
 */
public class JournalChoiceJson {

    public String value;

    public String name;

    /**
     * (Optional for some question types) Choice image
     */
    public String image;

    /**
     * (Optional) Tag shown on the choice
     */
    public JournalTagJson tag;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        JournalChoiceJson that = (JournalChoiceJson) obj;
        return Objects.equals(value, that.value) &&
                Objects.equals(name, that.name) &&
                Objects.equals(image, that.image) &&
                Objects.equals(tag, that.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, name, image, tag);
    }

    @Override
    public String toString() {
        return "JournalChoiceJson{" +
                "value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", tag=" + tag +
                '}';
    }
}
