/*
 * Forwards invocation to the view's close listener, if one is set.
 */
package co.sylavik.app.ui.screen.feed.createpost.compose

class CloseAction(val view: PostAttachmentView) : () -> Unit {
    override fun invoke() {
        view.closeListener?.run()
    }
}
