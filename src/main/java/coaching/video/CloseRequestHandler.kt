/*
 * Lets the URL playback delegate clear the shared loading indicator by sending
 * LoadingChanged(false) on the view model's action channel.
 */
package coaching.video

import app.player.UrlPlaybackDelegate
import app.cynodex.CynoDexEvent
import app.util.sendEvent

class CloseRequestHandler(val viewModel: CynoDexViewModel) : UrlPlaybackDelegate {

    /**
     * Uses the same screen name as CynoDexEventHandler.
     */
    fun getScreenName(): String {
        return "CynoDexActivity"
    }

    override fun hideLoading() {
        viewModel.actionChannel.sendEvent(CynoDexEvent.LoadingChanged(false))
    }
}
