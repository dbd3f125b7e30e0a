/*
 * Routes pay deeplinks to a subscription purchase. The handler map pairs one pattern, matching any
 * link that contains "pay/", with processPay, and the legacy map is empty. processPay parses the
 * link, records a purchase-initiated analytics event, and then starts a subscription through the
 * purchase manager. The companion lets static callers run processPay on a given handler.
 */
package co.sylavik.app.deeplink.handler

import callbacks.Consumer2
import co.sylavik.app.billing.AndroidPurchaseManager
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import com.google.common.collect.ImmutableMap
import analytics.AnalyticsTracker
import deeplink.PayDeepLink

class CongratReinforceDeeplinkHandler(source: BaseActivity, private val purchaseManager: AndroidPurchaseManager, private val analytics: AnalyticsTracker) : InterceptingDeeplinkHandler(source) {

    /**
     * Empty, so this handler contributes no legacy patterns.
     */
    override fun initHandlerLegacyMap(): ImmutableMap<String, Consumer2<String>> {
        return ImmutableMap.Builder<String, Consumer2<String>>().build()
    }

    override fun initHandlerMap() = buildHandlerMap(this::processPay)

    /**
     * Takes the consumer as a parameter so any Consumer2 can be bound to the pay pattern;
     * initHandlerMap binds processPay.
     */
    fun buildHandlerMap(payConsumer: Consumer2<String>): ImmutableMap<String, Consumer2<String>> {
        val mapHandler = ImmutableMap.builder<String, Consumer2<String>>()
        mapHandler.put(".*(pay\\/).*$", payConsumer)
        return mapHandler.build()
    }

    /**
     * Tracking runs only after a successful parse and before subscribe. An
     * IllegalArgumentException is caught and reported, and any other exception propagates.
     */
    private fun processPay(deeplink: String) {
        try {
            val payDeeplink = PayDeepLink.parseOrThrow(deeplink)
            analytics.trackPurchaseInitiated(TAG, "processPay", "subscribe", payDeeplink.productAliasOrId, deeplink)
            // A link without a module is sent to subscribe with the module "deeplink".
            purchaseManager.subscribe(payDeeplink.productAliasOrId, payDeeplink.module ?: "deeplink", null, ProcessPayCallback())
        } catch (e: IllegalArgumentException) {
            Ln.wtf(TAG, "Invalid pay deeplink in script_congrat_reinforce: $deeplink")
        }

    }

    companion object {
        const val TAG = "CongratReinforceDeeplinkHandler"

        /** The pay route of InterceptingDeeplinkStringConsumer kind 0. */
        @JvmStatic
        fun handlePayDeeplink(handler: CongratReinforceDeeplinkHandler, deepLink: String) {
            // The companion can reach the private processPay through the passed handler instance.
            handler.processPay(deepLink)
        }
    }
}
