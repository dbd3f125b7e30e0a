package co.sylavik.shared.data.enums;

/** The state of a scheduled interaction; PENDING once it has been sent to the backend. */
public enum InteractionStatus {
    PENDING
}
