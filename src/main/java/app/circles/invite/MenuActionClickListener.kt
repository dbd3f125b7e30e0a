package app.circles.invite

import android.view.MenuItem
import android.view.View

/**
 * Clicks on a menu item's action view, handled like a tap on the item itself. Kind 0: target is
 * the CircleInviteFragment, arg its MenuItem.
 */
class MenuActionClickListener(val kind: Int, val target: Any, val arg: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as CircleInviteFragment).onOptionsItemSelected(arg as MenuItem)
            else -> throw IllegalStateException("MenuActionClickListener kind $kind is not written")
        }
    }
}
