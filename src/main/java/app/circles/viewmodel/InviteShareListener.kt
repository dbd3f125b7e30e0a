package app.circles.viewmodel

import app.sharemedia.ShareMedia

/**
 * Told which share target the user picked on the invite screen.
 */
interface InviteShareListener {
    fun onShareMediaClicked(shareMedia: ShareMedia)

    fun onCopyLinkClicked()
}
