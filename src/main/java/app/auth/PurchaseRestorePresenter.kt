/*
 * Exposes the user storage, restore manager and current-activity provider as properties, and hands
 * the same user storage to RestoreSubscriptionMessageHandler, adding no methods.
 */
package app.auth

import app.storage2.UserStorage
import app.subscription.RestoreSubscriptionMessageHandler
import app.support3.CurrentActivityProvider
import app.purchase.restore.PurchaseRestoreManager

class PurchaseRestorePresenter(
  val userStorage: UserStorage,
  val purchaseRestoreManager: PurchaseRestoreManager<*>,
  val currentActivityProvider: CurrentActivityProvider
) : RestoreSubscriptionMessageHandler(userStorage)
