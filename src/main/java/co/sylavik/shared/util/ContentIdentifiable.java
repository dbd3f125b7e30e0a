package co.sylavik.shared.util;

/**
 * Something that names the content it shows by one identifier string.
 */
public interface ContentIdentifiable {
    String getContentIdentifier();
}
