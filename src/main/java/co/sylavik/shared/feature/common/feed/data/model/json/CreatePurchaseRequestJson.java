/*
 * Holds one purchase report as plain data with no logic: every field is public and final and is
 * set once by the single constructor, so an instance cannot change after it is built. The values
 * fall into the purchase itself (product, order, token, currency and prices), the device and app
 * identifiers, and the install's campaign attribution.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * A purchase reported to the backend (serialized by Gson): the purchase, the device and the
 * install attribution.
 */
public class CreatePurchaseRequestJson {
    public final String sku;
    public final String orderId;
    /**
     * A primitive long, so it always has a value; a caller that has none passes 0 rather than
     * leaving it out.
     */
    public final long time;
    public final String token;
    public final String moduleName;
    public final String userId;
    public final String fromSku;
    public final String url;
    public final String currency;
    /**
     * Boxed, like introPrice, so "no price" (null) stays distinct from a price of 0.0.
     */
    public final Double price;
    public final Double introPrice;
    public final String platform;
    public final String adId;
    public final String idfv;
    public final String packageId;
    public final String paymentGateway;
    public final String webAccountCode;
    public final String country;
    public final String adjustId;
    public final String firebaseAppInstanceId;
    /**
     * The five utm fields carry the standard UTM campaign parameters the install was attributed
     * to.
     */
    public final String utmSource;
    public final String utmMedium;
    public final String utmCampaign;
    public final String utmContent;
    public final String utmTerm;
    public final String fbc;
    public final String fbp;

    /**
     * All 27 values are positional and in field order. Many neighbouring parameters are Strings,
     * so the compiler cannot catch two swapped arguments; check the order on any change.
     */
    public CreatePurchaseRequestJson(String sku, String orderId, long time, String token, String moduleName,
            String userId, String fromSku, String url, String currency, Double price, Double introPrice,
            String platform, String adId, String idfv, String packageId, String paymentGateway,
            String webAccountCode, String country, String adjustId, String firebaseAppInstanceId,
            String utmSource, String utmMedium, String utmCampaign, String utmContent, String utmTerm,
            String fbc, String fbp) {
        this.sku = sku;
        this.orderId = orderId;
        this.time = time;
        this.token = token;
        this.moduleName = moduleName;
        this.userId = userId;
        this.fromSku = fromSku;
        this.url = url;
        this.currency = currency;
        this.price = price;
        this.introPrice = introPrice;
        this.platform = platform;
        this.adId = adId;
        this.idfv = idfv;
        this.packageId = packageId;
        this.paymentGateway = paymentGateway;
        this.webAccountCode = webAccountCode;
        this.country = country;
        this.adjustId = adjustId;
        this.firebaseAppInstanceId = firebaseAppInstanceId;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.utmContent = utmContent;
        this.utmTerm = utmTerm;
        this.fbc = fbc;
        this.fbp = fbp;
    }
}
