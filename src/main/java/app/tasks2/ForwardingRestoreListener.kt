/*
 * Passes both trial callbacks unchanged to a wrapped TrialCallback; they are final, so subclasses
 * cannot override them.
 */
package app.tasks2

abstract class ForwardingRestoreListener(private val base: TrialCallback) : TrialCallback {
  final override fun onSuccess(sku: String, isTrialRequestingPurchased: Boolean) {
    base.onSuccess(sku, isTrialRequestingPurchased)
  }

  final override fun onUserAlreadySubscribed() {
    base.onUserAlreadySubscribed()
  }
}
