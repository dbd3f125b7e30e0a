package co.sylavik.shared.data.enums;

/**
 * Kinds of coaching content.
 */
public enum ContentType {
    SERIES
}
