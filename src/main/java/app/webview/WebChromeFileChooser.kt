/*
 * Handles a web file chooser request by storing the callback on the activity, then launching the
 * activity's file chooser launcher with the given parameters.
 */
package app.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import co.sylavik.app.ui.screen.webview.WebviewActivity

class WebChromeFileChooser(
    private val activity: WebviewActivity
) : Function2<WebChromeClient.FileChooserParams, ValueCallback<Array<Uri>>, Unit> {

    override fun invoke(
        params: WebChromeClient.FileChooserParams,
        callback: ValueCallback<Array<Uri>>
    ) {
        activity.fileChooserCallback = callback
        activity.fileChooserLauncher.launch(params)
    }
}
