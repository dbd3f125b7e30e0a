/*
 * Value holder for one discover circle. Equality, hashing and the text form are all built from the
 * joined flag and the circle config.
 */
package app.circles4;

import circle.CircleConfig;

public final class DiscoverCircleModel extends DiscoverCircle {
    public final boolean isJoined;
    public final CircleConfig circle;

    public DiscoverCircleModel(CircleConfig circle, boolean isJoined) {
        this.isJoined = isJoined;
        this.circle = circle;
    }

    @Override
    public final CircleConfig getCircle() {
        return circle;
    }

    @Override
    public final boolean isJoined() {
        return isJoined;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DiscoverCircle) {
            DiscoverCircle that = (DiscoverCircle) o;
            // Compares through the DiscoverCircle getters, so it can equal any subclass holding
            // the same values. A null circle field throws NullPointerException here.
            return isJoined == that.isJoined() && circle.equals(that.getCircle());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. The running
        // value is multiplied by 1000003 and XORed with the circle's hash.
        return ((isJoined ? 1231 : 1237) ^ 1000003) * 1000003 ^ circle.hashCode();
    }

    @Override
    public final String toString() {
        return "CirclesDiscoverCircleModel{isJoined=" + isJoined + ", circle=" + circle + "}";
    }
}
