package app.purchase.usage;

/**
 * How much of a trial offer the user has used: nothing yet, the primary plan, or all of it.
 */
public enum PlanUsage {
    NOT_USED,
    PRIMARY_USED,
    USED
}
