/*
 * Reacts to a dialog becoming visible. Kind 0 sizes a DownloadDialog's container and starts its
 * animation sequence. Any other kind tints the indeterminate spinner of a ProgressDialog, which
 * needs target to be a Context and the shown dialog to be a ProgressDialog, or the casts throw.
 */
package app.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.app.ProgressDialog
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.ui.util.DimensionUtils
import co.thefab.mind.R

// Shared show listener; kind selects which target it acts on.
class DownloadDialogShowListener(val target: Any, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                val downloadDialog = target as DownloadDialog
                val binding = downloadDialog.binding
                // All animation setup is skipped when the binding or its container is absent.
                if (binding?.container != null) {
                    // Integer division sets the floor at a third of the screen height, for example
                    // 1920 px gives 640 px.
                    binding.container.minimumHeight = DimensionUtils.screenHeight(
                            downloadDialog.context) / 3
                    binding.primaryView.visibility = View.VISIBLE
                    binding.secondaryView.visibility = View.VISIBLE
                    // A fresh iterator is made on each show, so the steps start over from the
                    // first. It is assigned before runAnimations is called.
                    downloadDialog.animationSteps =
                            DownloadDialog.ANIMATION_STEPS.iterator()
                    downloadDialog.runAnimations()
                }
            }

            else -> {
                val context = target as Context
                val progressBar = (di as ProgressDialog).findViewById<View>(android.R.id.progress) as ProgressBar
                val drawable = progressBar.indeterminateDrawable
                // SRC_IN keeps the spinner's shape and replaces its colour with dark_hot_pink.
                drawable.setColorFilter(
                        ContextCompat.getColor(context, R.color.dark_hot_pink),
                        PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
