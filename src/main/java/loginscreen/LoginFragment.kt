package loginscreen

/**
 * A login step screen whose view is built in code: whether it has loaded, whether back may
 * leave it, and releasing its view.
 */
interface LoginFragment {
    fun isLoaded(): Boolean

    fun isBackEnabled(): Boolean

    fun releaseView()
}
