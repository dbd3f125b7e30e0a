package tasks

/**
 * A Runnable picked by kind. Kind 19: the interstitial's content binding, posted with a timeout
 * and run at once when the background image has loaded or failed (action is that binding).
 */
class FragmentTransactions(
    val kind: Int,
    val target: Any?,
    val action: () -> Unit
) : Runnable {

    override fun run() {
        when (kind) {
            19 -> action()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
