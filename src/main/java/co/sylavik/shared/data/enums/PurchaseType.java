package co.sylavik.shared.data.enums;

/** The time range a timeline or tab covers. */
public enum PurchaseType {
    WEEK(7),
    MONTH(30),
    QUARTER(90);

    private final int days;

    PurchaseType(int days) {
        this.days = days;
    }

    /** The range's length in days. */
    public int getValue() {
        return days;
    }
}
