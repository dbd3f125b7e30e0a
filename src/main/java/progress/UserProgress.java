/*
 * Immutable progress value made of a percentage, an amount and a unit code. It compares by value
 * against any UserProgressBase, and the int unit code is compared and hashed through IntEnums and
 * printed through Strings.unitToString.
 */
package progress;

import enums.IntEnums;

import app.callbacks.Strings;

public final class UserProgress extends UserProgressBase {
    public final float percent;
    public final int unit;
    public final int value;

    /**
     * Zero is treated as a missing unit and refused with a NullPointerException. Percent and value
     * are stored without checks.
     */
    public UserProgress(float percent, int value, int unit) {
        this.percent = percent;
        this.value = value;
        if (unit != 0) {
            this.unit = unit;
            return;
        }
        throw new NullPointerException("Null unit");
    }

    @Override
    public float getPercent() {
        return this.percent;
    }

    @Override
    public int getUnit() {
        return this.unit;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserProgressBase)) {
            return false;
        }
        UserProgressBase userProgressBase = (UserProgressBase) obj;
        // Floats are compared by their bit patterns, so NaN equals NaN while 0.0f and -0.0f
        // differ.
        if (Float.floatToIntBits(this.percent) != Float.floatToIntBits(userProgressBase.getPercent()) || this.value != userProgressBase.getValue() || !IntEnums.areEqual(this.unit, userProgressBase.getUnit())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in order, multiplying by 1000003 at each step, and int overflow simply
        // wraps. The unit goes through IntEnums.hashCodeOf to match how equality treats it.
        return ((((Float.floatToIntBits(this.percent) ^ 1000003) * 1000003) ^ this.value) * 1000003) ^ IntEnums.hashCodeOf(this.unit);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserProgress{percent=");
        sb.append(this.percent);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", unit=");
        sb.append(Strings.unitToString(this.unit));
        sb.append("}");
        return sb.toString();
    }
}
