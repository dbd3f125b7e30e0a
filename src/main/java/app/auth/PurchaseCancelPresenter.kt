/*
 * Holds a PurchaseCancelManager and passes the analytics tracker to
 * DoubleSubscriptionMessageHandler, adding no methods of its own.
 */
package app.auth

import analytics.AnalyticsTracker
import app.subscription.DoubleSubscriptionMessageHandler
import app.tasks2.PurchaseCancelManager

class PurchaseCancelPresenter(
  analytics: AnalyticsTracker,
  val purchaseCancelManager: PurchaseCancelManager
) : DoubleSubscriptionMessageHandler(analytics)
