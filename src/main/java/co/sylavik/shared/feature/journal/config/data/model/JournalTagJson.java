/*
 * Holds the text, optional icon and positive flag of a journal choice tag, with value equality
 * over all three fields and a validate step.
 */
package co.sylavik.shared.feature.journal.config.data.model;

import co.sylavik.shared.data.Validatable;

import app.shake.CommonUtils;

import java.util.Objects;

public class JournalTagJson implements Validatable {

    /**
     * Tag text
     */
    public String text;

    /**
     * (Optional) Tag icon
     */
    public String icon;

    /**
     * Whether this tag is a positive one
     */
    public Boolean isPositive;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Objects.equals keeps the comparison null-safe, and hashCode uses the same three fields,
        // so equal tags hash alike.
        JournalTagJson that = (JournalTagJson) obj;
        return Objects.equals(text, that.text) &&
                Objects.equals(icon, that.icon) &&
                Objects.equals(isPositive, that.isPositive);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, icon, isPositive);
    }

    @Override
    public String toString() {
        return "JournalTagJson{" +
                "text='" + text + '\'' +
                ", icon='" + icon + '\'' +
                ", isPositive='" + isPositive + '\'' +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("text should not be null or empty", text);
        // isPositive is a boxed Boolean, so null is possible and is rejected here; icon is never
        // checked and may be null.
        CommonUtils.checkNotNullMessage(isPositive, "isPositive should not be null");
    }
}
