/*
 * Base presenter for screens that receive a picked image URI, which may be null.
 */
package app.tasks3

import android.net.Uri
import mvp.BasePresenter

abstract class UriPickPresenter : BasePresenter<UriPickView>() {

    abstract fun onImagePicked(uri: Uri?)

}
