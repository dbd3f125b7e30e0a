package co.sylavik.shared.data.source.remote;

import app.campaign2.AttributionInfo;

import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.data.source.remote.model.functionapi.CustomAuthTokenJson;
import co.sylavik.shared.data.source.remote.model.functionapi.FacebookAttributionInformationJson;
import co.sylavik.shared.data.source.remote.model.functionapi.GetFacebookReferralRequestBodyJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestIdJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestsJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchasesJson;
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;

import events.NotificationEvent;

import java.util.ArrayList;
import java.util.Map;

import tasks.Task2;

/**
 * Backend function calls, each answered asynchronously through a Task2.
 */
public interface FunctionApi {

    Task2<Void> sendPurchase(Purchase purchase, AttributionInfo attributionInfo);

    Task2<CustomAuthTokenJson> getCustomAuthToken();

    Task2<PurchasesJson> getUpsellPurchaseData(String placementName);

    Task2<PurchaseRequestsJson> getPurchaseRequests();

    Task2<WebSubscription> getSubscriptions();

    /**
     * Eight positional strings share one type. Call sites must keep this exact order, since a swap
     * still compiles.
     */
    Task2<Void> createSubscription(String userId, String productId, String purchaseToken, String orderId, String packageName, String price, String currencyCode, String attributionSource);

    Task2<Void> resetPassword(String accountUrl, String email);

    Task2<NotificationEvent> linkAccountCode(PurchaseRequestIdJson request);

    /**
     * The four product ids go in the order monthly, yearly, VIP monthly, VIP yearly, and a swap
     * still compiles.
     */
    Task2<Void> createFacebookShare(String monthlyId, String yearlyId, String vipMonthlyId, String vipYearlyId, boolean appsflyer, Map<String, String> mapperProperties, String shareId);

    /**
     * Raw Task2 results here and below leave the result type to the caller.
     */
    Task2 linkFacebookAccount(
            String accountUrl,
            String facebookAccessToken,
            String email,
            String name);

    Task2 updateSubscription(Map properties, String purchaseToken, String orderId, String attributionSource);

    Task2 syncPurchaseRequests(ArrayList requests);

    Task2 sendPurchaseRequests(ArrayList requests);

    Task2 recordPurchaseEvent(String campaignId, long occurredAt, String source);

    Task2 deleteAccount(String accountUrl);

    Task2<FacebookAttributionInformationJson> decryptFacebookReferral(GetFacebookReferralRequestBodyJson body);

    Task2 postBackendLog(String username, String feedbackId, String source, String message, Map properties);
}
