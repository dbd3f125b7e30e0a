/*
 * When a subscription purchase succeeds, passes the fragment's current connectivity value to the
 * presenter's setEnabled and marks the host activity's result OK with no data intent.
 */
package app.settings2

import android.app.Activity
import app.tasks2.SubscribeCallback

internal class PurchaseSuccessCallback(
    private val owner: SettingsSphereFragment,
) : SubscribeCallback() {

    override fun onSuccess(productId: String, z: Boolean) {
        val settingsSphereFragment = owner
        val presenter = settingsSphereFragment.presenter
        presenter.setEnabled(settingsSphereFragment.networkStatusWatcher.currentValue())
        settingsSphereFragment.requireActivity().setResult(Activity.RESULT_OK, null)
    }
}
