package co.sylavik.shared.ruleengine.data.editorial;

/** The card size of a stacked-button editorial collection, read from its config. */
public enum EditorialStackedCardType {
    SMALL,
    MEDIUM,
    LARGE
}
