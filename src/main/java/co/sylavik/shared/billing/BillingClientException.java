package co.sylavik.shared.billing;

/**
 * A failure reported by the store's billing client: its response code and that code's name.
 */
public class BillingClientException extends Exception {
    public final int code;
    public final String name;

    public BillingClientException(int code, String name) {
        super("Billing client error " + name + " (" + code + ")");
        this.code = code;
        this.name = name;
    }
}
