/*
 * Shows a generic permission dialog from a fragment, with a go-to-settings neutral button and a
 * cancel positive button. The header callbacks start the overlay-permission intent for a result
 * with the given requestCode, and cancelling runs the optional callback. The dialog is built and
 * shown at the end of the text-section chain.
 */
package permissions

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import co.thefab.mind.R
import app.ui.util.ActivityUtils
import app.ui.util.MessageDialogBuilder

fun showGoToSettingsDialog(fragment: Fragment, requestCode: Int, callback: (() -> Unit)?) {
    MessageDialogBuilder(fragment.requireContext()).apply {
        setNeutralText(R.string.go_to_settings)
        setPositiveTextColor(R.color.lipstick)
        setPositiveText(R.string.cancel)
        setNegativeTextColor(R.color.code_gray_2)
        headerSection = object : MessageDialogBuilder.DialogCallbacks() {
            override fun onButtonClick(dialog: DialogInterface) {
                // The result comes back to this fragment's onActivityResult under requestCode.
                fragment.startActivityForResult(ActivityUtils.createOverlayPermissionIntent(fragment.requireContext()), requestCode)
            }

            override fun onCancel(dialog: DialogInterface) {
                // The callback is nullable, so a cancel with no callback does nothing.
                callback?.invoke()
            }
        }
        this.TextSectionBuilder(this).apply {
            setText(R.string.dialog_generic_permission_title)
            toTextMessage().apply {
                setText(R.string.dialog_generic_permission_content)
                buildDialog().show()
            }
        }
    }
}
