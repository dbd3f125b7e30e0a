package parsing;

/**
 * A read position in a character sequence of a known length, moved forward by a parser.
 */
public class Cursor {

    public final int upperBound;
    public int position;

    public Cursor(int upperBound) {
        if (upperBound < 0) {
            throw new IllegalArgumentException("Upper bound cannot be negative");
        }
        this.upperBound = upperBound;
        this.position = 0;
    }

    public void setPosition(int position) {
        if (position < 0 || position > upperBound) {
            throw new IndexOutOfBoundsException("pos: " + position + " > upperBound: " + upperBound);
        }
        this.position = position;
    }

    public boolean isAtEnd() {
        return position >= upperBound;
    }

    @Override
    public String toString() {
        return "[0>" + position + ">" + upperBound + "]";
    }
}
