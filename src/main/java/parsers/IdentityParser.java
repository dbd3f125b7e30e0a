package parsers;

/**
 * The default parser of a store: the raw value already is the parsed value, so it converts
 * nothing.
 */
public final class IdentityParser {
}
