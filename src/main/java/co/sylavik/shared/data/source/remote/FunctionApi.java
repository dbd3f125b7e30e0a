/*
 * Groups purchase and subscription calls, auth tokens, password reset, account linking, Facebook
 * sharing and referral data, notification scheduling and backend logging. Requests go in as plain
 * strings, maps and lists, with JSON request objects only for account linking and referral
 * decryption. Typed JSON results come back for tokens, purchases, purchase requests, subscriptions
 * and referral data.
 */
package co.sylavik.shared.data.source.remote;

import app.campaign2.AttributionInfo;

import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.data.source.remote.model.functionapi.CustomAuthTokenJson;
import co.sylavik.shared.data.source.remote.model.functionapi.FacebookAttributionInformationJson;
import co.sylavik.shared.data.source.remote.model.functionapi.GetFacebookReferralRequestBodyJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestIdJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestsJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchasesJson;
import co.sylavik.shared.data.source.remote.model.functionapi.ScheduledNotification;
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;

import events.NotificationEvent;

import java.util.List;
import java.util.Map;

import tasks.Task;

/**
 * Backend function calls, each answered asynchronously through a Task.
 */
public interface FunctionApi {

    /**
     * Pairs a purchase with its attribution info; the Void Task signals completion only.
     */
    Task<Void> sendPurchase(Purchase purchase, AttributionInfo attributionInfo);

    Task<CustomAuthTokenJson> getCustomAuthToken();

    Task<PurchasesJson> getUpsellPurchaseData(String placementName);

    Task<PurchaseRequestsJson> getPurchaseRequests();

    Task<WebSubscription> getSubscriptions();

    /**
     * Every subscription detail, price included, travels as a string.
     */
    Task<Void> createSubscription(String userId, String productId, String purchaseToken, String orderId, String packageName, String price, String currencyCode, String attributionSource);

    Task<Void> resetPassword(String accountUrl, String email);

    Task<NotificationEvent> linkAccountCode(PurchaseRequestIdJson request);

    /**
     * Takes four product ids, a boolean flag, string-valued properties and a share id.
     */
    Task<Void> createFacebookShare(String monthlyId, String yearlyId, String vipMonthlyId, String vipYearlyId, boolean appsflyer, Map<String, String> mapperProperties, String shareId);

    /**
     * Raw Task results here and below leave the result type to the caller.
     */
    Task scheduleNotification(
            String accountUrl,
            String facebookAccessToken,
            String email,
            String name);

    Task updateSubscription(Map<String, String> properties, String purchaseToken, String orderId, String attributionSource);

    Task syncPurchaseRequests(List<ScheduledNotification> requests);

    Task sendPurchaseRequests(List<ScheduledNotification> requests);

    /**
     * The event time is a long, unlike the string parameters around it.
     */
    Task recordPurchaseEvent(String campaignId, long occurredAt, String source);

    Task cancelScheduledNotification(String accountUrl);

    Task<FacebookAttributionInformationJson> decryptFacebookReferral(GetFacebookReferralRequestBodyJson body);

    /**
     * The properties map takes Object values, unlike the String-valued maps elsewhere in this
     * interface.
     */
    Task postBackendLog(String username, String feedbackId, String source, String message, Map<String, Object> properties);
}
