/*
 * View callbacks for the result of copying a picked image.
 */
package app.tasks3

import android.net.Uri
import mvp.View

interface UriPickView : View {

    fun showCopiedImage(uri: Uri)
    fun showCopyError()

}
