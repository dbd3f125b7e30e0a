package co.sylavik.shared.data.enums;

/** The period a ritual's success stats are kept and shown for. */
public enum StatPeriod {
    DAILY
}
