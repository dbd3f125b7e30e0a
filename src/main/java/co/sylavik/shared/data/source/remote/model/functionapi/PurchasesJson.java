package co.sylavik.shared.data.source.remote.model.functionapi;

import java.util.Collections;
import java.util.List;

/**
 * The purchases made in one upsell session (parsed by Gson); none when the list is absent.
 */
public class PurchasesJson {
    private List<UpsellPurchaseJson> purchases;

    public List<UpsellPurchaseJson> getPurchases() {
        return purchases != null ? purchases : Collections.emptyList();
    }
}
