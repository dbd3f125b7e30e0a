package co.sylavik.shared.data.source.remote.model.functionapi;

/**
 * Links the signed-in account to a web purchase request, by its id.
 */
public class PurchaseRequestIdJson {
    private final String purchaseRequestId;

    public PurchaseRequestIdJson(String purchaseRequestId) {
        this.purchaseRequestId = purchaseRequestId;
    }

    public String getPurchaseRequestId() {
        return purchaseRequestId;
    }
}
