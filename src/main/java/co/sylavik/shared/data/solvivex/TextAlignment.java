package co.sylavik.shared.data.solvivex;

/** Where a data card's text sits on the card. */
public enum TextAlignment {
    TOP,
    BOTTOM
}
