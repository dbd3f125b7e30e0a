package co.sylavik.shared.data.enums;

/**
 * The kinds of entry a habit snapshot lists. No code names a kind yet, so none is declared.
 */
public enum SnapshotType {
}
