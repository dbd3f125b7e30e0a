package menus

import android.app.Activity
import android.view.MenuItem
import android.view.View

/**
 * A click on a menu item's custom action view, handed on by kind. Kind 1: the activity handles
 * it as a selection of that menu item (onOptionsItemSelected), as for an item without an action
 * view.
 */
class MenuItemClickListener(
    private val kind: Int,
    private val activity: Activity,
    private val menuItem: MenuItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> activity.onOptionsItemSelected(menuItem)
            else -> throw IllegalArgumentException("Unknown menu item click kind $kind")
        }
    }
}
