/*
 * Adapts the FunctionApi interface to FunctionsService calls. Most methods build a request body
 * from their arguments, add the platform (and, for purchases, the packageId) from
 * deviceInfoProvider, call one service endpoint, and wrap the returned task in
 * RemoteCallHelper.withDefaultErrorHandling. sendPurchaseRequests is the exception and returns the
 * service task unwrapped. cancelScheduledNotification and scheduleNotification make no service
 * call and return a cancelled task. The class keeps no state between calls, so methods can be
 * called in any order.
 */
package app.remote

import app.campaign2.AttributionInfo
import app.language.LanguageSettingsScreen
import events.NotificationEvent
import tasks.Task
import co.sylavik.app.data.source.remote.BatchCancelNotificationRequestBody
import co.sylavik.app.data.source.remote.BatchScheduleNotificationRequestBody
import co.sylavik.app.data.source.remote.CancelNotificationRequestBody
import co.sylavik.app.data.source.remote.CancelSubscriptionBody
import co.sylavik.app.data.source.remote.FeedbackRequestBody
import co.sylavik.app.data.source.remote.FunctionsService
import co.sylavik.app.data.source.remote.InAppMessageRequestBody
import co.sylavik.app.data.source.remote.ScheduleInteractionRequestBody
import co.sylavik.app.data.source.remote.ScheduleNotificationRequestBody
import co.sylavik.app.data.source.remote.SendErrorRequestBody
import co.sylavik.app.data.source.remote.SendMailRequestBody
import co.sylavik.shared.billing.Purchase
import co.sylavik.shared.data.source.remote.FunctionApi
import co.sylavik.shared.data.source.remote.RemoteCallHelper
import co.sylavik.shared.data.source.remote.model.functionapi.CustomAuthTokenJson
import co.sylavik.shared.data.source.remote.model.functionapi.FacebookAttributionInformationJson
import co.sylavik.shared.data.source.remote.model.functionapi.GetFacebookReferralRequestBodyJson
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestIdJson
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestsJson
import co.sylavik.shared.data.source.remote.model.functionapi.PurchasesJson
import co.sylavik.shared.data.source.remote.model.functionapi.ScheduledNotification
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription
import co.sylavik.shared.feature.common.feed.data.model.json.CreatePurchaseRequestJson
import co.sylavik.shared.util.RuntimeAssert

/**
 * deviceInfoProvider is read on every call, never cached. Its platform goes into nearly every
 * request body, and its packageId is used only in sendPurchase.
 */
class FunctionsDataSource(
    private val functionsService: FunctionsService,
    private val deviceInfoProvider: LanguageSettingsScreen
) : FunctionApi {
    /**
     * A null attributionInfo is allowed. The safe calls then make all seven attribution fields
     * (the five utm values plus fbc and fbp) null, while the purchase fields are still sent.
     */
    override fun sendPurchase(purchase: Purchase, attributionInfo: AttributionInfo?): Task<Void> {
        // Arguments are positional, so their order must match the CreatePurchaseRequestJson
        // constructor. platform and packageId come from deviceInfoProvider, the attribution values
        // from attributionInfo, and everything else from purchase.
        val request = CreatePurchaseRequestJson(
            purchase.sku,
            purchase.orderId,
            purchase.time,
            purchase.token,
            purchase.moduleName,
            purchase.userId,
            purchase.fromSku,
            purchase.url,
            purchase.currency,
            purchase.price,
            purchase.introPrice,
            deviceInfoProvider.platform,
            purchase.adId,
            purchase.idfv,
            deviceInfoProvider.packageId,
            purchase.paymentGateway,
            purchase.webAccountCode,
            purchase.country,
            purchase.adjustId,
            purchase.firebaseAppInstanceId,
            attributionInfo?.utmSource,
            attributionInfo?.utmMedium,
            attributionInfo?.utmCampaign,
            attributionInfo?.utmContent,
            attributionInfo?.utmTerm,
            attributionInfo?.fbc,
            attributionInfo?.fbp
        )
        // The create call is made before the wrapper sees the task, so any failure reaches the
        // caller through the error handling applied to the returned task.
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.createPurchase(request))
    }

    /**
     * Despite the name, this builds a SendMailRequestBody and sends it to sendMail. name and
     * extras are nullable and passed through unchanged.
     */
    override fun postBackendLog(
        templateName: String,
        userId: String,
        email: String,
        name: String?,
        extras: MutableMap<String, Any>?
    ): Task<*> {
        val request = SendMailRequestBody(
            templateName,
            email,
            name,
            deviceInfoProvider.platform,
            userId,
            extras
        )
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.sendMail(request))
    }

    /**
     * Builds a CancelSubscriptionBody from src, token and platform and sends it to
     * cancelSubscription. A null src is forwarded as is.
     */
    override fun resetPassword(src: String?, token: String): Task<Void> {
        val request = CancelSubscriptionBody(
            src,
            token,
            deviceInfoProvider.platform
        )
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.cancelSubscription(request))
    }

    /**
     * Builds a SendErrorRequestBody and sends it to saveError. The body receives id, message, then
     * tag, which is not the order of this method's parameters.
     */
    override fun createSubscription(
        id: String,
        tag: String,
        message: String,
        platform: String,
        remoteConfigVersion: String,
        swap: String?,
        userId: String?,
        email: String?
    ): Task<Void> {
        val request = SendErrorRequestBody(
            id,
            message,
            tag,
            platform,
            remoteConfigVersion,
            swap,
            userId,
            email
        )
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.saveError(request))
    }

    /**
     * The request is nullable and is forwarded without inspection. Only error handling is added to
     * the task.
     */
    override fun decryptFacebookReferral(request: GetFacebookReferralRequestBodyJson?): Task<FacebookAttributionInformationJson> {
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.decryptFacebookReferral(request))
    }

    /**
     * Maps each entry to a CancelNotificationRequestBody using its notificationId and timestamp
     * plus the platform. For example, two entries produce a batch of two bodies. An empty list
     * still produces a call with an empty batch.
     */
    override fun sendPurchaseRequests(removeCallbacks: List<ScheduledNotification>): Task<*> {
        val request = removeCallbacks.map {
            CancelNotificationRequestBody(
                it.notificationId,
                it.timestamp,
                deviceInfoProvider.platform
            )
        }
        // This result is returned without withDefaultErrorHandling, so failures reach the caller
        // as the service task reports them.
        return functionsService.cancelNotifications(BatchCancelNotificationRequestBody(request))
    }

    /**
     * Builds a ScheduleInteractionRequestBody and sends it to scheduleInteraction. The body
     * receives deviceRegId before timestamp, the reverse of this method's parameter order.
     */
    override fun recordPurchaseEvent(interactionId: String, timestamp: Long, deviceRegId: String): Task<*> {
        val request = ScheduleInteractionRequestBody(
            interactionId,
            deviceRegId,
            timestamp,
            deviceInfoProvider.platform
        )
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.scheduleInteraction(request))
    }

    /**
     * Makes no service call. After the debug assertion it returns a cancelled task, so callers get
     * cancellation instead of a result.
     */
    override fun cancelScheduledNotification(notificationId: String): Task<*> {
        RuntimeAssert.crashInDebug("FunctionApiImpl is not prepared to handle cancelScheduledNotification()")
        return Task.cancelled<Any>()
    }

    /**
     * Each getter from here on forwards one service call with no request body and only adds
     * default error handling.
     */
    override fun getCustomAuthToken(): Task<CustomAuthTokenJson> {
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.getCustomAuthToken())
    }

    override fun getPurchaseRequests(): Task<PurchaseRequestsJson> {
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.getPurchaseRequests())
    }

    override fun getSubscriptions(): Task<WebSubscription> {
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.getSubscriptions())
    }

    override fun getUpsellPurchaseData(sessionId: String): Task<PurchasesJson> {
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.getUpsellPurchaseData(sessionId))
    }

    /**
     * Like cancelScheduledNotification, this ignores its arguments and returns a cancelled task
     * after the debug assertion.
     */
    override fun scheduleNotification(notificationId: String, title: String, body: String, deviceToken: String): Task<*> {
        RuntimeAssert.crashInDebug("FunctionApiImpl is not prepared to handle scheduleNotification()")
        return Task.cancelled<Any>()
    }

    /**
     * Builds a FeedbackRequestBody for sendFeedback. isPremium and appLanguage are sent as given,
     * and email and extras may be null.
     */
    override fun createFacebookShare(
        message: String,
        reportId: String,
        name: String,
        email: String?,
        isPremium: Boolean,
        extras: MutableMap<String, String>?,
        appLanguage: String
    ): Task<Void> {
        val body = FeedbackRequestBody(
            name,
            email,
            isPremium,
            message,
            reportId,
            extras,
            deviceInfoProvider.platform,
            appLanguage
        )
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.sendFeedback(body))
    }

    /**
     * Each ScheduledNotification becomes one ScheduleNotificationRequestBody carrying its id,
     * device token, timestamp, title, body, deeplink, sound and large icon plus the platform. The
     * whole list goes out as a single batch.
     */
    override fun syncPurchaseRequests(removeCallbacks: List<ScheduledNotification>): Task<*> {
        val request = removeCallbacks.map {
            ScheduleNotificationRequestBody(
                it.notificationId,
                it.deviceToken,
                it.timestamp,
                deviceInfoProvider.platform,
                it.title,
                it.body,
                it.deeplink,
                it.sound,
                it.largeIcon
            )
        }
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.scheduleNotifications(BatchScheduleNotificationRequestBody(request)))
    }

    /**
     * Sends an InAppMessageRequestBody to sendInappMessage. data, sku and isHmsAvailable are
     * nullable and forwarded unchanged.
     */
    override fun updateSubscription(data: MutableMap<String, String>?, message: String, sku: String?, isHmsAvailable: String?): Task<*> {
        val request = InAppMessageRequestBody(
            message,
            data,
            sku,
            isHmsAvailable,
            deviceInfoProvider.platform
        )
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.sendInappMessage(request))
    }

    override fun linkAccountCode(request: PurchaseRequestIdJson?): Task<NotificationEvent> {
        // onSuccess replaces whatever linkAccountCode returns with NotificationEvent.INSTANCE, so
        // callers get that single instance and never the response body.
        return RemoteCallHelper.withDefaultErrorHandling(functionsService.linkAccountCode(request)).onSuccess { NotificationEvent.INSTANCE }
    }

}
