package app.theme

/** The brand palettes a user can have; DlsColors.brandColor maps each to its palette. */
enum class BrandColor {
    PINK,
    PURPLE,
    COBALT,
    TURQUOISE,
    MINT
}
