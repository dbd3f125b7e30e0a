package plan;

/** Layout of a today plan item; the adapter reads the ordinal, so the order matters. */
public enum TodayPlanItemType {
    VERTICAL,
    HORIZONTAL,
    BANNER
}
