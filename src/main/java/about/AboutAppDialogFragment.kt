/*
 * Builds an alert dialog titled with the app name whose message is the installed package's version
 * name, or an empty message when the package lookup fails or the package has no version name.
 */
package about

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.thefab.mind.R

/**
 * The settings "About" dialog: the app's name with the installed version.
 */
class AboutAppDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Flags 0 asks for no extra package details, since only versionName is read.
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.app_name)
            .setMessage(versionName ?: "")
            .setPositiveButton(R.string.ok, null)
            .create()
    }
}
