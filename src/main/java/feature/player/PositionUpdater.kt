/*
 * Reports the current position, then posts itself again every 100 ms until the handler's callbacks
 * are removed.
 */
package feature.player

internal class PositionUpdater(val owner: CynoDexPlayer) : Runnable {
    override fun run() {
        owner.callback?.onPositionChanged(owner.player.currentPosition)
        owner.uiHandler.postDelayed(this, 100L)
    }
}
