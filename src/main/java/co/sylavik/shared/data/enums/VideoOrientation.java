package co.sylavik.shared.data.enums;

/** A coaching entry video's orientation; stored by name, UNKNOWN by default. */
public enum VideoOrientation {
    UNKNOWN,
    PORTRAIT,
    LANDSCAPE
}
