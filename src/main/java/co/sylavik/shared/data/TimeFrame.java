/*
 * An hour range within a day, start inclusive and end exclusive, that may wrap past midnight;
 * validate checks both hours are present and within 0 to 23.
 */
package co.sylavik.shared.data;

import java.util.Objects;

import app.shake.CommonUtils;

public class TimeFrame implements Validatable {

    private Integer startHour;

    private Integer endHour;

    public TimeFrame() {
    }

    public TimeFrame(Integer startHour, Integer endHour) {
        this.startHour = startHour;
        this.endHour = endHour;
    }

    // A frame whose start hour is after its end hour wraps around midnight.
    public boolean containsHour(int hour) {
        // Example: 22 to 6 wraps and contains 23 and 3 but not 6; 9 to 17 contains 9 through 16.
        // Equal hours take the second branch and contain no hour. Both hours must be non-null.
        return (getStartHour() > getEndHour()) ? !(hour < getStartHour() && hour >= getEndHour()) : !(hour < getStartHour() || hour >= getEndHour());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeFrame timeFrame = (TimeFrame) o;

        return startHour.equals(timeFrame.startHour) && endHour.equals(timeFrame.endHour);
    }

    public Integer getEndHour() {
        return this.endHour;
    }

    public Integer getStartHour() {
        return this.startHour;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startHour, endHour);
    }

    @Override
    public void validate() throws RuntimeException {
        Objects.requireNonNull(startHour);
        Objects.requireNonNull(endHour);

        CommonUtils.checkArgumentMessage(startHour >= 0 && startHour <= 23, "start hour not in range [0,23]");
        CommonUtils.checkArgumentMessage(endHour >= 0 && endHour <= 23, "end hour not in range [0,23]");

    }
}
