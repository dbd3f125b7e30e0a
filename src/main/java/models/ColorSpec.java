package models;

/**
 * The colours of an interstitial button: a StringPair of text and background colour, or NONE for
 * the layout's own.
 */
public interface ColorSpec {
    ColorSpec NONE = new ColorSpec() {
    };
}
