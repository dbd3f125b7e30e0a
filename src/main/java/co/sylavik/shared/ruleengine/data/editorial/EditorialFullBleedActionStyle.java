package co.sylavik.shared.ruleengine.data.editorial;

/**
 * Where a full-bleed editorial card shows its action: inside the image or below it.
 */
public enum EditorialFullBleedActionStyle {
    INSIDE,
    BELOW
}
