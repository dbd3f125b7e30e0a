/*
 * Value holder for the three numbers a reveal transition needs, exposed through the RevealInfo
 * accessors, with value-based equals, hashCode and toString.
 */
package app.ui.dialogs;

/**
 * Immutable circular reveal parameters: center coordinates and maximum radius.
 */
public final class CircularAnimationInfo extends RevealTransition.RevealInfo{
    private final int centerX;
    private final int centerY;
    private final int maxRadius;

    public CircularAnimationInfo(int centerX, int centerY, int maxRadius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.maxRadius = maxRadius;
    }

    @Override
    public final int cx() {
        return centerX;
    }

    @Override
    public final int cy() {
        return centerY;
    }

    @Override
    public final int maxRadius() {
        return maxRadius;
    }

   @Override
    public final String toString() {
        return "CircularAnimationInfo{"
                + "cx=" + centerX
                + ", cy=" + centerY
                + ", maxRadius=" + maxRadius
                + "}";
    }

   @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RevealInfo, not only this class, compares equal when its cx, cy and maxRadius
        // accessors return the same three values.
        if (o instanceof RevealTransition.RevealInfo) {
            RevealTransition.RevealInfo that = (RevealTransition.RevealInfo) o;
            return (this.centerX == that.cx())
                    && (this.centerY == that.cy())
                    && (this.maxRadius == that.maxRadius());
        }
        return false;
    }

   @Override
    public final int hashCode() {
        // Mixes the fields in order by multiplying by 1000003 and then XOR-ing in the next field;
        // int overflow simply wraps around.
        int h = 1;
        h *= 1000003;
        h ^= this.centerX;
        h *= 1000003;
        h ^= this.centerY;
        h *= 1000003;
        h ^= this.maxRadius;
        return h;
    }
}
