package co.sylavik.shared.data.source.remote.model.functionapi;

/**
 * The user's subscription bought on the web (parsed by Gson): product, price, trial and renewal.
 * activatedAt is in milliseconds since the epoch.
 */
public class WebSubscription {
    private String subscriptionUuid;
    private long activatedAt;
    private String productId;
    private int trialDurationInDays;
    private boolean trial;
    private boolean autoRenewing;
    private String paymentType;
    private String webAccountCode;
    private String currency;
    private Double price;
    private Boolean canManage;
    private String referrer;
    private String utmSource;
    private String utmMedium;
    private String utmCampaign;
    private String utmTerm;
    private String utmContent;

    public String getSubscriptionUuid() {
        return subscriptionUuid;
    }

    public long getActivatedAt() {
        return activatedAt;
    }

    public String getProductId() {
        return productId;
    }

    public int getTrialDurationInDays() {
        return trialDurationInDays;
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getWebAccountCode() {
        return webAccountCode;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getPrice() {
        return price;
    }

    /** Whether the user may manage this subscription from the app; null when not said. */
    public Boolean canManage() {
        return canManage;
    }

    public String getReferrer() {
        return referrer;
    }

    /** The UTM values the web purchase recorded; each may be null. */
    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    public String getUtmContent() {
        return utmContent;
    }

    /** Whether the response holds a subscription: the API answers one without an id when there is none. */
    public boolean hasActiveSubscription() {
        return subscriptionUuid != null && !subscriptionUuid.isEmpty();
    }
}
