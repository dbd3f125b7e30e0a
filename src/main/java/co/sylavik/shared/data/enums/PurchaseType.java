package co.sylavik.shared.data.enums;

/** The time range a timeline or tab covers. */
public enum PurchaseType {
    WEEK,
    MONTH,
    QUARTER
}
