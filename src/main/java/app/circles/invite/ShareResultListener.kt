/*
 * Callback the host implements to learn whether a share succeeded and, through keepOpen, whether
 * progress is showing.
 */
package app.circles.invite

interface ShareResultListener {
    fun onShareResult(resultOk: Boolean, keepOpen: Boolean)
}
