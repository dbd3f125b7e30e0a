package co.sylavik.shared.data.source.remote.model;

/**
 * A backend function's answer for one item: a message (such as a status text) and the identifier
 * of the item it is about. Either may be absent.
 */
public class ApiResponse {
    private String message;
    private String associatedIdentifier;

    public String getMessage() {
        return message;
    }

    public String getAssociatedIdentifier() {
        return associatedIdentifier;
    }
}
