/*
 * Carries a circle ID and its CircleOrigin as an immutable JoinCircleInput with value-based
 * equality.
 */
package app.circles2;

import app.circles2.JoinCircleInputFactory.JoinCircleInput;
import app.circles.model.CircleOrigin;

public final class JoinCircleWithOrigin extends JoinCircleInput {

    public final String circleId;
    public final CircleOrigin origin;

    public JoinCircleWithOrigin(String circleId, CircleOrigin origin) {
        // Both fields are null-checked so equals and hashCode never meet a null.
        if (circleId == null) {
            throw new NullPointerException("Null circleId");
        }
        this.circleId = circleId;
        if (origin == null) {
            throw new NullPointerException("Null origin");
        }
        this.origin = origin;
    }

    @Override
    public final String getCircleId() {
        return circleId;
    }

    @Override
    public final CircleOrigin getOrigin() {
        return origin;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality is checked against any JoinCircleInput through its getters, so a different
        // subclass with the same ID and origin is equal.
        if (o instanceof JoinCircleInput) {
            JoinCircleInput that = (JoinCircleInput) o;
            return this.circleId.equals(that.getCircleId())
                    && this.origin.equals(that.getOrigin());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same scheme as JoinCircleSilentlyParameters: multiply by 1000003 and XOR in
        // each field's hash, in field order.
        int h = 1;
        h *= 1000003;
        h ^= circleId.hashCode();
        h *= 1000003;
        h ^= origin.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // The printed name is Input, not the class name.
        return "Input{" +
                "circleId=" + circleId + ", " +
                "origin=" + origin +
                "}";
    }

}
