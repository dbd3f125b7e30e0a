package co.sylavik.shared.data.enums;

/** Whether a goal step or a progress entry is done. */
public enum CompletionStatus {
    NONE,
    COMPLETE,
    COMPLETED
}
