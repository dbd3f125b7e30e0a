package co.sylavik.shared.data.source.remote.model.functionapi;

/**
 * The user's pending purchase request, by id (parsed by Gson).
 */
public class PurchaseRequestsJson {
    private String id;

    public String getId() {
        return id;
    }
}
