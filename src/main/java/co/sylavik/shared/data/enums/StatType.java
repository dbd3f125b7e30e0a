package co.sylavik.shared.data.enums;

/** What a stat row counts over: one all-time value, or one value per day. Stored by name in the stat table's statType column. */
public enum StatType {
    UNIQUE,
    DAILY
}
