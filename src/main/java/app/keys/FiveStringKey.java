/*
 * Immutable key made of five nullable strings, with equals and hashCode over all five parts so
 * instances can serve as map or set keys. Two keys are equal only when every part matches, nulls
 * included.
 */
package app.keys;

import java.util.Objects;

public final class FiveStringKey {
    public final String firstPart;
    public final String secondPart;
    public final String fourthPart;
    public final String fifthPart;
    public final String thirdPart;

    public FiveStringKey() {
        // All five parts are null, so every key built this way equals every other one built the
        // same way.
        this(null, null, null, null, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // An exact class match is required, so a key is never equal to an instance of another
        // class.
        if (other == null || FiveStringKey.class != other.getClass()) return false;
        FiveStringKey otherFiveStringKey = (FiveStringKey) other;
        return (
                Objects.equals(firstPart, otherFiveStringKey.firstPart) &&
                        Objects.equals(secondPart, otherFiveStringKey.secondPart) &&
                        Objects.equals(this.thirdPart, otherFiveStringKey.thirdPart) &&
                        Objects.equals(fourthPart, otherFiveStringKey.fourthPart) &&
                        Objects.equals(fifthPart, otherFiveStringKey.fifthPart)
        );
    }

    @Override
    public final int hashCode() {
        String fourthPart = this.fourthPart;
        String fifthPart = this.fifthPart;
        Object[] objArr = new Object[5];
        objArr[0] = firstPart;
        objArr[1] = secondPart;
        objArr[2] = thirdPart;
        objArr[3] = fourthPart;
        objArr[4] = fifthPart;
        // The parts are hashed in first-to-fifth order over the same fields that equals compares,
        // and null parts are allowed.
        return Objects.hash(objArr);
    }

    public FiveStringKey(String firstPart, String secondPart, String thirdPart, String fourthPart, String fifthPart) {
        // Each parameter goes to its same-named field, although thirdPart is assigned last.
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.fourthPart = fourthPart;
        this.fifthPart = fifthPart;
        this.thirdPart = thirdPart;
    }
}
