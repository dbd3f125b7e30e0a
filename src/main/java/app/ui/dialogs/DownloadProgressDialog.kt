/*
 * A spinner progress dialog that shows the download_progress string and cannot be cancelled; it
 * uses the caller's theme and attaches a DownloadDialogShowListener when shown.
 */
package app.ui.dialogs

import android.app.ProgressDialog
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import co.thefab.mind.R

class DownloadProgressDialog constructor(context: Context) :
    ProgressDialog(ContextThemeWrapper(context, context.theme)) {

  init {
    setMessage(context.getString(R.string.download_progress))
    // Back presses cannot dismiss it, so whoever shows it must call dismiss.
    setCancelable(false)
    setProgressStyle(PROGRESS_STYLE)
    setOnShowListener(DownloadDialogShowListener(context, 1))
  }

  companion object {

    private const val PROGRESS_STYLE = ProgressDialog.STYLE_SPINNER
  }
}
