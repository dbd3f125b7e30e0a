/*
 * Holds one upsell purchase exactly as Gson fills it; with no setters or constructor, each field
 * keeps what the JSON gave, or null when its key is absent.
 */
package co.sylavik.shared.data.source.remote.model.functionapi;

/**
 * One purchase of an upsell session, as the backend reports it (parsed by Gson).
 */
public class UpsellPurchaseJson {
    private String currency;
    private String itemCode;
    private String itemId;
    private String name;
    /**
     * Boxed, so a missing price stays null rather than 0.0; unboxing it without a check throws
     * NullPointerException.
     */
    private Double price;
    private String reference;
    private String subscriptionId;
    private String type;

    public String getCurrency() {
        return currency;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getReference() {
        return reference;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getType() {
        return type;
    }
}
