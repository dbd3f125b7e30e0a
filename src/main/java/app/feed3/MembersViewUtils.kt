/*
 * Binds a members call-to-action strip. It requires ctaData, and a click on the CTA launches the
 * share deep link from the hosting Activity. It then passes the avatars, the blended CTA color and
 * the CTA text to the view, using the invite string when the text is blank.
 */
package app.feed3

import android.app.Activity
import android.graphics.Color
import android.view.View
import app.ui.util.ActivityUtils
import app.ui.util.ColorUtils
import co.thefab.mind.R
import co.sylavik.app.ui.views.avatars.HorizontalAvatarsView
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert
import members.MembersState

object MembersViewUtils {

  fun bindAvatars(avatarsView: HorizontalAvatarsView, members: MembersState, includeMargins: Boolean?) {
    val cta = members.ctaData
    // Without CTA data the view is left untouched and gets no listener; the assert reports the
    // case.
    if (cta == null) {
      RuntimeAssert.crashInDebugAndLogWtf("Expected cta data to be non null")
      return
    }
    avatarsView.setListener(object : HorizontalAvatarsView.Listener {
      override fun onAvatarsReady() {
        avatarsView.visibility = View.GONE
        Ln.wtf("MembersViewUtil", "Not enough screen width to fit ctaText:${cta.ctaText}")
      }

      override fun onCtaClicked() {
        val deeplink: String = cta.shareDeepLink
        // The view's context must be an Activity. Any other context makes this cast throw
        // ClassCastException on click.
        val deeplinkLauncher = ActivityUtils.getDeeplinkLauncher(avatarsView.context as Activity)
        deeplinkLauncher.launchDeeplink(deeplink)
      }

    })
    val avatars = members.avatars
    val ctaColor: Int = ColorUtils.blend(Color.TRANSPARENT, cta.ctaColor)
    var ctaText = cta.ctaText
    if (ctaText.isNullOrBlank()) {
      ctaText = avatarsView.context.getString(R.string.invite)
    }
    avatarsView.setContent(avatars, ctaColor, ctaText, includeMargins)
  }
}
