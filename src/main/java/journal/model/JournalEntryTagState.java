/*
 * Immutable entry tag with an optional image and a required value, text and positive flag,
 * compared by value against any JournalEntryTagBase.
 */
package journal.model;

public final class JournalEntryTagState extends JournalEntryTagBase {
    public final String image;
    public final String value;
    public final String text;
    public final Boolean positive;

    /**
     * positive comes first among the parameters but is checked last. image may be null. value,
     * text and positive throw NullPointerException when null, in that order, and the message for
     * positive reads Null isPositive.
     */
    public JournalEntryTagState(Boolean positive, String image, String value, String text) {
        this.image = image;
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
        if (positive == null) {
            throw new NullPointerException("Null isPositive");
        }
        this.positive = positive;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public Boolean getPositive() {
        return positive;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Matches any JournalEntryTagBase with the same image (null matching null), value, text and
     * positive. positive is compared with Boolean.equals, so a null from the other side gives
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalEntryTagBase) {
            JournalEntryTagBase other = (JournalEntryTagBase) o;
            return (image == null ? other.getImage() == null : image.equals(other.getImage()))
                    && value.equals(other.getValue())
                    && text.equals(other.getText())
                    && positive.equals(other.getPositive());
        }
        return false;
    }

    /**
     * Starts from the image hash, 0 when null, then mixes in value, text and positive with the
     * multiplier 1000003.
     */
    @Override
    public int hashCode() {
        return ((((image == null ? 0 : image.hashCode()) ^ 1000003) * 1000003 ^ value.hashCode()) * 1000003
                ^ text.hashCode()) * 1000003 ^ positive.hashCode();
    }

    @Override
    public String toString() {
        return "JournalEntryTagState{image=" + image + ", value=" + value + ", text=" + text + ", isPositive="
                + positive + "}";
    }
}
