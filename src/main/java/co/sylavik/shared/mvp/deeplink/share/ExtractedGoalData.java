/*
 * Immutable title and value pair exposed as a GoalInfo, with value-based equals, hashCode and
 * toString. The title is required, while the value may be null.
 */
package co.sylavik.shared.mvp.deeplink.share;

public final class ExtractedGoalData extends DravoVioShareContentGenerator.GoalInfo {
    public final String title;
    public final String value;

    public ExtractedGoalData(String title, String value) {
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        // value is stored without a check, so null is allowed; equals and hashCode handle it.
        this.value = value;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Fields are compared through the other object's getters, so any GoalInfo with the same
        // title and value is equal, and two null values match.
        if (o instanceof DravoVioShareContentGenerator.GoalInfo) {
            DravoVioShareContentGenerator.GoalInfo other = (DravoVioShareContentGenerator.GoalInfo) o;
            return title.equals(other.getTitle())
                    && (value == null ? other.getValue() == null : value.equals(other.getValue()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null value contributes 0, so two instances with the same title and null values hash
        // the same.
        return (title.hashCode() ^ 0xf4243) * 1000003 ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "ExtractedGoalData{title=" + title + ", value=" + value + "}";
    }
}
