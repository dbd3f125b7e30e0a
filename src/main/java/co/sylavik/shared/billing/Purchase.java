/*
 * A mutable purchase record that is either created empty or copied from a PurchaseData. The copy
 * constructor leaves firebaseAppInstanceId, introPrice, adId and country null, and only setters
 * can fill them later. Fields with no setter, such as sku, orderId and token, keep whatever the
 * constructor gave them. equals, hashCode and toString each cover all 21 fields.
 */
package co.sylavik.shared.billing;

import java.util.Objects;

/**
 * Object represents purchase info
 */
public class Purchase {

  private String sku;
  private String orderId;
  private long time;
  private String token;
  private String firebaseAppInstanceId;
  private String moduleName;
  private String userId;
  private String fromSku;
  private String url;
  private String currency;
  /**
   * Nullable Double, unlike the primitive price in Product.
   */
  private Double price;
  private Double introPrice;
  private String adId;
  private String country;
  private String adjustId;
  private String webAccountCode;
  private boolean isTrial;
  private boolean isAutoRenewing;
  private int trialPeriodDuration;
  private String paymentGateway;
  private String idfv;


  @Override
  public boolean equals(Object o) {
    // Comparing getClass() means a subclass instance is never equal to a plain Purchase.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Purchase purchase = (Purchase) o;
    // Primitives compare with ==, objects with Objects.equals, so two null fields match;
    // Double.equals makes 0.0 differ from -0.0 and NaN equal NaN.
    return time == purchase.time &&
      isTrial == purchase.isTrial &&
      isAutoRenewing == purchase.isAutoRenewing &&
      trialPeriodDuration == purchase.trialPeriodDuration &&
      Objects.equals(sku, purchase.sku) &&
      Objects.equals(orderId, purchase.orderId) &&
      Objects.equals(token, purchase.token) &&
      Objects.equals(firebaseAppInstanceId, purchase.firebaseAppInstanceId) &&
      Objects.equals(moduleName, purchase.moduleName) &&
      Objects.equals(userId, purchase.userId) &&
      Objects.equals(fromSku, purchase.fromSku) &&
      Objects.equals(url, purchase.url) &&
      Objects.equals(currency, purchase.currency) &&
      Objects.equals(price, purchase.price) &&
      Objects.equals(introPrice, purchase.introPrice) &&
      Objects.equals(adId, purchase.adId) &&
      Objects.equals(country, purchase.country) &&
      Objects.equals(adjustId, purchase.adjustId) &&
      Objects.equals(paymentGateway, purchase.paymentGateway) &&
      Objects.equals(webAccountCode, purchase.webAccountCode) &&
      Objects.equals(idfv, purchase.idfv);
  }

  @Override
  public int hashCode() {
    // Covers the same 21 fields as equals, so equal purchases hash alike. Calling a setter after
    // insertion into a hash-based collection changes the hash.
    return Objects.hash(sku, orderId, time, token, firebaseAppInstanceId, moduleName, userId, fromSku, url, currency, price, introPrice, adId, country, adjustId, isTrial, isAutoRenewing, trialPeriodDuration, paymentGateway, webAccountCode, idfv);
  }

  /**
   * Leaves every field null, 0 or false; fields without setters then stay that way.
   */
  public Purchase() {
  }

  /**
   * References are copied, not the objects behind them; four fields are set to null because
   * PurchaseData has no counterpart for them.
   */
  public Purchase(Purchase.PurchaseData data) {
    this.sku = data.sku;
    this.orderId = data.orderId;
    this.time = data.time;
    this.token = data.token;
    this.firebaseAppInstanceId = null;
    this.moduleName = data.moduleName;
    this.userId = data.userId;
    this.fromSku = data.fromSku;
    this.url = data.url;
    this.currency = data.currency;
    this.price = data.price;
    this.introPrice = null;
    this.adId = null;
    this.country = null;
    this.adjustId = data.adjustId;
    this.webAccountCode = data.webAccountCode;
    this.isTrial = data.isTrial;
    this.isAutoRenewing = data.isAutoRenewing;
    this.trialPeriodDuration = data.trialPeriodDuration;
    this.paymentGateway = data.paymentGateway;
    this.idfv = data.idfv;
  }

  public String getAdId() {
    return adId;
  }

  /**
   * One of the four fields the data constructor leaves null.
   */
  public void setAdId(String adId) {
    this.adId = adId;
  }

  public String getAdjustId() {
    return adjustId;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public String getFirebaseAppInstanceId() {
    return firebaseAppInstanceId;
  }

  public void setFirebaseAppInstanceId(String firebaseAppInstanceId) {
    this.firebaseAppInstanceId = firebaseAppInstanceId;
  }

  public String getFromSku() {
    return fromSku;
  }

  public String getIdfv() {
    return idfv;
  }

  public void setIdfv(String idfv) {
    this.idfv = idfv;
  }

  public Double getIntroPrice() {
    return introPrice;
  }

  public void setIntroPrice(Double introPrice) {
    this.introPrice = introPrice;
  }

  public String getModuleName() {
    return moduleName;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getPaymentGateway() {
    return paymentGateway;
  }

  public void setPaymentGateway(String paymentGateway) {
    this.paymentGateway = paymentGateway;
  }

  public Double getPrice() {
    return price;
  }

  public void setPrice(Double price) {
    this.price = price;
  }

  public String getSku() {
    return sku;
  }

  public long getTime() {
    return time;
  }

  public String getToken() {
    return token;
  }

  public int getTrialPeriodDuration() {
    return trialPeriodDuration;
  }

  public String getUrl() {
    return url;
  }

  public String getUserId() {
    return userId;
  }

  public String getWebAccountCode() {
    return webAccountCode;
  }

  public boolean isAutoRenewing() {
    return isAutoRenewing;
  }

  public boolean isTrial() {
    return isTrial;
  }

  /**
   * isTrial can be changed here, but isAutoRenewing has no setter.
   */
  public void setTrial(boolean trial) {
    isTrial = trial;
  }

  public void setTrialPeriodDuration(int trialPeriodDuration) {
    this.trialPeriodDuration = trialPeriodDuration;
  }

  @Override
  public String toString() {
    // Null strings print inside quotes, e.g. sku='null', so they cannot be told apart from the
    // text "null".
    return "Purchase{" +
      "sku='" + sku + '\'' +
      ", orderId='" + orderId + '\'' +
      ", time=" + time +
      ", token='" + token + '\'' +
      ", firebaseAppInstanceId='" + firebaseAppInstanceId + '\'' +
      ", moduleName='" + moduleName + '\'' +
      ", userId='" + userId + '\'' +
      ", fromSku='" + fromSku + '\'' +
      ", url='" + url + '\'' +
      ", currency='" + currency + '\'' +
      ", price=" + price +
      ", introPrice=" + introPrice +
      ", adId='" + adId + '\'' +
      ", country='" + country + '\'' +
      ", adjustId='" + adjustId + '\'' +
      ", isTrial=" + isTrial +
      ", isAutoRenewing=" + isAutoRenewing +
      ", trialPeriodDuration=" + trialPeriodDuration +
      ", paymentGateway='" + paymentGateway + '\'' +
      ", webAccountCode='" + webAccountCode + '\'' +
      ", idfv='" + idfv + '\'' +
      '}';
  }

  /**
   * Public mutable carrier for the copy constructor; unset fields default to null, 0 or false and
   * are copied as such.
   */
  public static final class PurchaseData {
    public String sku;
    public String orderId;
    public long time;
    public String token;
    public String moduleName;
    public String userId;
    public String fromSku;
    public String url;
    public String currency;
    public Double price;
    public String adjustId;
    public String paymentGateway;
    public String webAccountCode;
    public String idfv;
    public boolean isTrial;
    public boolean isAutoRenewing;
    public int trialPeriodDuration;
  }
}
