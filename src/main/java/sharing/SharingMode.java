package sharing;

/**
 * The constant order fixes the ordinal values, SHARING then SAVING then PREVIEW. PREVIEW renders
 * the scene image ahead of any share or save, so it triggers nothing once rendered.
 */
public enum SharingMode {
    SHARING,

    SAVING,

    PREVIEW
}
