package app.ui.click

import android.app.Activity
import android.view.View
import app.ui.util.ActivityUtils
import home.items.ProgressItem

/**
 * Clicks handed on by kind. Kind 1: target is the live challenge stats holder, arg its
 * ProgressItem; the cta launches the item's share deep link, as the members view's cta does.
 */
class MenuItemClickListener(val kind: Int, val target: Any, val arg: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                // A card without share data has nothing to launch.
                val deeplink = (arg as ProgressItem).membersData.ctaData?.shareDeepLink ?: return
                // The cast throws unless the view sits in an Activity.
                ActivityUtils.getDeeplinkLauncher(v.context as Activity).launchDeeplink(deeplink)
            }
            else -> throw IllegalStateException("MenuItemClickListener kind $kind is not written")
        }
    }
}
