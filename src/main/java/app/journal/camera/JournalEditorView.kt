/*
 * Declares the view operations: showing a screen, a message, a dialog or loading, hiding loading,
 * and dismissing.
 */
package app.journal.camera

import co.sylavik.shared.ruleengine.data.congrat.Screen

interface JournalEditorView {
    fun showScreen(screen: Screen)

    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun dismiss()

    fun showDialog(title: String, message: String)
}
