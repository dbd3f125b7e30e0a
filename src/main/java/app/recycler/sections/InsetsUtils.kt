/*
 * Sets a top-inset callback that uses the inset, as each flag allows, for the toolbar inset, the
 * view height or the top padding, then asks for insets so that it runs.
 */
package app.recycler.sections

import android.view.View
import toolbar.ToolbarUtils

fun applyInsetsPadding(view: View, toolbar: Boolean, statusBar: Boolean, paddingTop: Boolean) {
    ToolbarUtils.onTopInset(view) {
        val top = it.toInt()
        if (toolbar) {
            ToolbarUtils.applyToolbarInset(top, view)
        }
        if (statusBar) {
            ToolbarUtils.setHeight(top, view)
        }
        if (paddingTop) {
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        }
    }
    view.requestApplyInsets()
}
