/*
 * If the fragment reports a connection, it shows the profile placeholder and passes the temp image
 * URI's path to the presenter's saveName with false.
 */
package loginscreen

import co.sylavik.app.ui.screen.login.LoginPictureFragment

internal class SavePhotoAction(val loginFragment: LoginPictureFragment) : Function0<Unit> { override fun invoke() {
    if (loginFragment.checkInternetConnection()) {
        loginFragment.showProfilePlaceholder()
        val presenter = loginFragment.presenter
        val path = loginFragment.createTempImageUri().path!!
        presenter.saveName(path, false)
    }
}
}
