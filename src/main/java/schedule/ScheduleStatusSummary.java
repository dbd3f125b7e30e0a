package schedule;

import co.sylavik.shared.data.Ritual;

/**
 * Immutable pair of a ritual and its label, copied from a mutable Builder whose fields are set
 * directly before construction.
 */
public final class ScheduleStatusSummary {
    public final Ritual habit;
    public final String label;

    public ScheduleStatusSummary(Builder builder) {
        habit = builder.habit;
        label = builder.label;
    }

    public static final class Builder {
        public Ritual habit;
        public String label;
    }
}
