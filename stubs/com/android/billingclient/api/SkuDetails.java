// Stand-in for Play Billing's SkuDetails (not served): a product's store listing read from its
// JSON. The decompiled callers reach it under R8 names: b, the parsed JSON; a(), the product id;
// b(), the product type.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final String originalJson;
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
        if (a().isEmpty()) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
        if (b().isEmpty()) {
            throw new IllegalArgumentException("SkuType cannot be empty.");
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /** The product id (getSku). */
    public String a() {
        return b.optString("productId");
    }

    /** The product type (getType). */
    public String b() {
        return b.optString("type");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
