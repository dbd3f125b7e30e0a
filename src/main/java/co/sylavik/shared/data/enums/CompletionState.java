package co.sylavik.shared.data.enums;

/** Whether a ritual was completed on a given day. */
public enum CompletionState {
    NONE,
    COMPLETE
}
