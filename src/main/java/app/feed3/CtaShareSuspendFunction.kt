/*
 * Launches the share deep link of a members call-to-action from the Activity that hosts the given
 * view.
 */
package app.feed3

import android.app.Activity
import android.view.View
import app.ui.util.ActivityUtils
import members.MembersCta

suspend fun CtaShareSuspendFunction(view: View, cta: MembersCta) {
  val deeplink: String = cta.shareDeepLink
  ActivityUtils.getDeeplinkLauncher(view.context as Activity).launchDeeplink(deeplink)
}
