/*
 * Callback contract for reacting to a back press, returning nothing.
 */
package app.webview

interface OnBackPressedListener {
    fun onBackPressed()
}
