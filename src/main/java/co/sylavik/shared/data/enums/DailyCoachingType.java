package co.sylavik.shared.data.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kinds of daily coachings; stored by name.
 */
public enum DailyCoachingType {
    MORNING,
    NIGHTLY,
    HEALTHY,
    FOCUS,
    SERIES;

    private static final List<DailyCoachingType> ALL = Collections.unmodifiableList(Arrays.asList(values()));

    public boolean isSeriesType() {
        return this == SERIES;
    }

    public boolean isNightlyType() {
        return this == NIGHTLY;
    }

    /** Every kind, in declaration order. */
    public static List<DailyCoachingType> all() {
        return ALL;
    }
}
