package co.sylavik.shared.ruleengine.data.editorial;

/**
 * Light or dark text theme of an editorial card.
 */
public enum EditorialThemeType {
    LIGHT,
    DARK
}
