/*
 * Immutable, serializable value pairing an action type with an optional entry id. Equality and
 * hashing cover both fields, so equal keys can stand in for each other in maps and sets.
 */
package app.coaching4;

import text.StringUtils;

import java.io.Serializable;
import java.util.Objects;

public final class GarviDexEntryKey implements Serializable {
    public final ActionType type;
    public final String entryId;

    public GarviDexEntryKey(ActionType type, String entryId) {
        // PLAY_ENTRY and EXECUTE_ENTRY_ACTION need a non-empty id and throw at construction
        // otherwise. DOWNLOAD_SERIES accepts a null or empty id.
        if (type == ActionType.PLAY_ENTRY && StringUtils.isEmpty(entryId)) {
            throw new RuntimeException("garviDexEntryId should be defined for PLAY_ENTRY");
        }
        if (type == ActionType.EXECUTE_ENTRY_ACTION && StringUtils.isEmpty(entryId)) {
            throw new RuntimeException("garviDexEntryId should be defined for EXECUTE_ENTRY_ACTION");
        }
        this.type = type;
        this.entryId = entryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GarviDexEntryKey action = (GarviDexEntryKey) o;
        if (type != action.type) {
            return false;
        }
        return Objects.equals(entryId, action.entryId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, and tolerates a null entryId.
        return Objects.hash(type, entryId);
    }

    public enum ActionType {
        PLAY_ENTRY,
        EXECUTE_ENTRY_ACTION,
        DOWNLOAD_SERIES;
    }
}
