/*
 * When the dialog's confirm button is pressed, shows the host activity's progress view, asks the
 * fragment's presenter to sign out, and then marks the activity result OK.
 */
package app.settings2

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import app.ui.util.MessageDialogBuilder
import co.sylavik.app.ui.screen.setting.SettingsActivity

class SettingsDialogConfirmListener(
    private val fragment: SettingsFragment,
) : MessageDialogBuilder.DialogCallbacks() {

    override fun onButtonClick(di: DialogInterface?) {
        // The host must be a SettingsActivity, or this cast throws ClassCastException.
        val settingsActivity = fragment.requireActivity() as SettingsActivity
        settingsActivity.progressView.setVisibility(View.VISIBLE)
        val presenter = fragment.presenter
        presenter.onSignOutClicked()
        fragment.requireActivity().setResult(Activity.RESULT_OK)
    }
}
