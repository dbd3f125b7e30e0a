/*
 * Declares Retrofit endpoints for account tokens and code linking, purchases and purchase
 * requests, subscriptions, error, mail, feedback and in-app message submission, notification
 * batches and URL shortening. Each method carries @Authenticated and is wrapped in a Task typed by
 * its response model, with Void where no value is returned. Paths are relative, so the base URL
 * comes from the Retrofit instance that creates the implementation.
 */
package co.sylavik.app.data.source.remote;

import co.sylavik.shared.data.source.remote.model.ApiResponse;
import co.sylavik.shared.data.source.remote.model.functionapi.CustomAuthTokenJson;
import co.sylavik.shared.data.source.remote.model.functionapi.FacebookAttributionInformationJson;
import co.sylavik.shared.data.source.remote.model.functionapi.GetFacebookReferralRequestBodyJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestIdJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestsJson;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchasesJson;
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;
import co.sylavik.shared.feature.common.feed.data.model.json.CreatePurchaseRequestJson;
import co.sylavik.shared.feature.shortener.data.model.json.ShortenerResponseJson;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import auth.Authenticated;

import events.NotificationEvent;

import tasks.Task;

public interface FunctionsService {

    /**
     * Sets fallbackToAnonymousAccount to false, unlike the endpoints that use the plain
     * annotation.
     */
    @POST("auth/customToken")
    @Authenticated(fallbackToAnonymousAccount = false)
    Task<CustomAuthTokenJson> getCustomAuthToken();

    /**
     * Uses the same false fallback setting as getCustomAuthToken. The purchase request id travels
     * in the request body.
     */
    @POST("purchaseRequests/linkToUser")
    @Authenticated(fallbackToAnonymousAccount = false)
    Task<NotificationEvent> linkAccountCode(@Body PurchaseRequestIdJson purchaseRequestIdJson);

    /**
     * Sets the Content-Type header explicitly, as decryptFacebookReferral also does.
     */
    @POST("purchases")
    @Authenticated
    @Headers("Content-Type: application/json")
    Task<Void> createPurchase(@Body CreatePurchaseRequestJson createPurchaseRequestBody);

    @POST("errors")
    @Authenticated
    Task<Void> saveError(@Body SendErrorRequestBody sendErrorRequestBody);

    @Headers("Content-Type: application/json")
    @POST("facebookReferrer")
    @Authenticated
    Task<FacebookAttributionInformationJson> decryptFacebookReferral(@Body GetFacebookReferralRequestBodyJson getFacebookReferralRequestBody);

    @POST("mail")
    @Authenticated
    Task<Void> sendMail(@Body SendMailRequestBody sendMailRequestBody);

    @POST("inappmessage")
    @Authenticated
    Task<Void> sendInappMessage(@Body InAppMessageRequestBody inAppMessageRequestBody);

    @POST("scheduleInteraction")
    @Authenticated
    Task<Void> scheduleInteraction(@Body ScheduleInteractionRequestBody scheduleInteractionRequestBody);

    @POST("subscriptions/cancel")
    @Authenticated
    Task<Void> cancelSubscription(@Body CancelSubscriptionBody cancelSubscriptionBody);

    @GET("subscriptions")
    @Authenticated
    Task<WebSubscription> getSubscriptions();

    /**
     * Retrofit drops the upsellSessionId parameter when the argument is null.
     */
    @GET("upsell") // ?upsellSessionId=upsellSessionId
    @Authenticated
    Task<PurchasesJson> getUpsellPurchaseData(@Query("upsellSessionId") String upsellSessionId);

    @POST("feedback")
    @Authenticated
    Task<Void> sendFeedback(@Body FeedbackRequestBody feedbackRequestBody);

    /**
     * Sent as a POST with no body. The trailing slash is kept in the resolved path.
     */
    @POST("purchaseRequests/")
    @Authenticated
    Task<PurchaseRequestsJson> getPurchaseRequests();

    @POST("notifications/schedule")
    @Authenticated
    Task<Void> scheduleNotifications(@Body BatchScheduleNotificationRequestBody notificationRequestBody);

    /**
     * Unlike scheduleNotifications, this resolves with a list of ApiResponse values.
     */
    @POST("notifications/cancel")
    @Authenticated
    Task<List<ApiResponse>> cancelNotifications(@Body BatchCancelNotificationRequestBody notificationRequestBody);

    @POST("shortener")
    @Authenticated
    Task<ShortenerResponseJson> shortenUrl(@Body ShortenUrlRequestBodyJson shortenRequestBodyJson);
}
