package co.sylavik.shared.ruleengine.data.editorial;

/**
 * Layouts of editorial cards.
 */
public enum EditorialCardType {
    SMALL,
    BIG,
    NUMBERED,
    FULL_BLEED,
    FULL_IMAGE,
    STACKED_CARD_BUTTONS
}
