package sharing;

/**
 * The constant order fixes the ordinal values, SHARING then SAVING.
 */
public enum SharingMode {
    SHARING,

    SAVING
}
