/*
 * A value object for a journal tag, with required text, an optional icon and a positive flag.
 * Equality and hashing go by value against any JournalOption.
 */
package app.journal2;

public final class JournalTagModel extends JournalOption {
    public final String icon;
    public final boolean isPositive;
    public final String text;

    /**
     * Only text is null-checked; icon may be null.
     */
    public JournalTagModel(String text2, String icon2, boolean isPositive2) {
        if (text2 != null) {
            this.text = text2;
            this.icon = icon2;
            this.isPositive = isPositive2;
            return;
        }
        throw new NullPointerException("Null text");
    }

    @Override // app.journal2.JournalOption
    public String getText() {
        return this.text;
    }

    @Override // app.journal2.JournalOption
    public String getIcon() {
        return this.icon;
    }

    @Override // app.journal2.JournalOption
    public boolean isPositive() {
        return this.isPositive;
    }

    public String toString() {
        return "JournalTagModel{text=" + this.text + ", icon=" + this.icon + ", isPositive=" + this.isPositive + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalOption) {
            JournalOption that = (JournalOption) o;
            // Icons compare null-safely. A tag with the same text and icon but the opposite flag
            // is unequal.
            return this.text.equals(that.getText()) && (this.icon == null ? that.getIcon() == null : this.icon.equals(that.getIcon())) && this.isPositive == that.isPositive();
        }
        return false;
    }

    public int hashCode() {
        // The flag adds 1231 when true and 1237 when false, the values Boolean.hashCode uses; a
        // null icon adds 0.
        return (((((this.text.hashCode() ^ 1000003) * 1000003) ^ (this.icon == null ? 0 : this.icon.hashCode())) * 1000003) ^ (this.isPositive ? 1231 : 1237));
    }
}
