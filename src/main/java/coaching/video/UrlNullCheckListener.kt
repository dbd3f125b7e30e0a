/*
 * A text listener whose add and remove callbacks do nothing.
 */
package coaching.video

import app.list.TextListener

class UrlNullCheckListener : TextListener {
    override fun onItemRemoved(url: String) {

    }

    override fun onItemAdded(url: String) {

    }
}
