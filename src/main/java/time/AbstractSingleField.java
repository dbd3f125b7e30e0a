/*
 * Represents a period made of one duration field and an int amount; subclasses choose the field
 * and the period type. As a ReadablePeriod it always has size 1, with the field at index 0; any
 * other index throws IndexOutOfBoundsException, and get returns 0 for any other field type.
 * getDifference measures the whole units of a field between two instants, compareTo orders
 * instances of the same class by amount, and toPeriod converts the value to a Period.
 */
package time;

import org.joda.time.DateTimeUtils;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePeriod;

import java.io.Serializable;

public abstract class AbstractSingleField implements ReadablePeriod, Comparable, Serializable {
    private static final long serialVersionUID = 9386874258972L;
    public volatile int value;

    public abstract DurationFieldType getField();

    public AbstractSingleField(int i) {
        this.value = i;
    }

    public static int getDifference(ReadableInstant start, ReadableInstant end, DurationFieldType fieldType) {
        if (start != null && end != null) {
            // Uses the start instant's chronology and returns end minus start in whole units; for
            // example, instants 90 minutes apart give 1 in the hours field, and the result is
            // negative when end comes before start.
            return fieldType.getField(DateTimeUtils.getInstantChronology(start)).getDifference(end.getMillis(), start.getMillis());
        }
        throw new IllegalArgumentException("ReadableInstant objects must not be null");
    }

    @Override // chrono.ReadablePeriod
    public final int get(DurationFieldType fieldType) {
        return fieldType == getField() ? this.value : 0;
    }

    @Override // chrono.ReadablePeriod
    public final DurationFieldType getFieldType(int i) {
        if (i == 0) {
            return getField();
        }
        throw new IndexOutOfBoundsException(String.valueOf(i));
    }

    @Override // chrono.ReadablePeriod
    public final int size() {
        return 1;
    }

    @Override // chrono.ReadablePeriod
    public final int getValue(int i) {
        if (i == 0) {
            return this.value;
        }
        throw new IndexOutOfBoundsException(String.valueOf(i));
    }

    /**
     * withField copies the values out of Period.ZERO, so the single field is set on a fresh array and
     * not on the shared constant.
     */
    public final Period toPeriod() {
        Period period = Period.ZERO;
        DurationFieldType fieldType = getFieldType(0);
        return period.withField(fieldType, getValue(0));
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        AbstractSingleField abstractSingleField = (AbstractSingleField) obj;
        // Only instances of the identical class can be compared; a different subclass with the
        // same field still throws.
        if (abstractSingleField.getClass() != getClass()) {
            throw new ClassCastException(getClass() + " cannot be compared to " + abstractSingleField.getClass());
        }
        int i = this.value;
        int i2 = abstractSingleField.value;
        if (i > i2) {
            return 1;
        }
        return i < i2 ? -1 : 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: value 3 gives (3 + 459) * 27 = 12474, plus the field's hash.
        return ((this.value + 459) * 27) + getField().hashCode();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadablePeriod)) {
            return false;
        }
        ReadablePeriod other = (ReadablePeriod) obj;
        // Matches any ReadablePeriod whose PeriodType is the same instance and whose first value
        // equals this value.
        return other.getPeriodType() == getPeriodType() && other.getValue(0) == this.value;
    }

    @Override // chrono.ReadablePeriod
    public abstract PeriodType getPeriodType();
}
