/*
 * Carries clicks from the invite view model back into the fragment's sharing. A picked medium is
 * shared directly. Copy link looks up the COPY medium in the fragment's stored list; first throws
 * if showShareOptions supplied none.
 */
package app.circles.invite

import app.circles.viewmodel.InviteShareListener
import app.sharemedia.ShareMedia
import co.sylavik.shared.config.share.model.ShareOption

class CircleInviteShareListener(val fragment: CircleInviteFragment) : InviteShareListener {
    override fun onShareMediaClicked(shareMedia: ShareMedia) {
        CircleInviteFragment.shareWithMedia(fragment, shareMedia)
    }

    override fun onCopyLinkClicked() {
        with(fragment) {
            shareMedias.first { it.shareOption == ShareOption.COPY }.let {
                CircleInviteFragment.shareWithMedia(this, it)
            }
        }
    }
}
