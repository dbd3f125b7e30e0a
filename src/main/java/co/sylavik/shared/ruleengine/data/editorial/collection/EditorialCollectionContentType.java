/*
 * Names editorial content types and maps identifiers to and from a tagged form made of the
 * constant name, an underscore and the raw id. No type's prefix is a prefix of another's, so any
 * identifier matches at most one type and the order of values() does not change what
 * fromPrefixedIdentifier finds.
 */
package co.sylavik.shared.ruleengine.data.editorial.collection;

import java.util.Optional;

public enum EditorialCollectionContentType {
    JOURNEY,
    CHALLENGE,
    LIVE_CHALLENGE,
    COACHING_SERIES,
    TRAINING,
    VISUAL,
    COACHING_CLIP,
    ALL;

    private final static String PREFIX_DELIMITER = "_";

    private String getPrefix() {
        return name() + PREFIX_DELIMITER;
    }

    public boolean isIdentifierOfType(String identifier) {
        return identifier.startsWith(getPrefix());
    }

    /**
     * The method is idempotent: for JOURNEY, "abc" becomes "JOURNEY_abc", and "JOURNEY_abc" is
     * returned unchanged.
     */
    public String prefixedIdentifier(String identifier) {
        if (isIdentifierOfType(identifier)) {
            return identifier;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getPrefix());
        builder.append(identifier);
        return builder.toString();
    }

    public String removePrefixFromIdentifier(String identifier) {
        if (!isIdentifierOfType(identifier)) {
            return identifier;
        }

        // The prefix holds only letters and underscores, so the regex matches literally, and the
        // check above guarantees that the first match starts at index 0.
        return identifier.replaceFirst(getPrefix(), "");
    }

    public static Optional<EditorialCollectionContentType> fromPrefixedIdentifier(String identifier) {
        for (EditorialCollectionContentType typeCandidate : EditorialCollectionContentType.values()) {
            if (typeCandidate.isIdentifierOfType(identifier)) {
                return Optional.of(typeCandidate);
            }
        }
        return Optional.empty();
    }
}
