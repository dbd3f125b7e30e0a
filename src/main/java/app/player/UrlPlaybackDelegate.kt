/*
 * Supplies a default showItems that loads a URL into the screen's video player with the given
 * autoplay settings.
 */
package app.player

import android.net.Uri
import app.videocontent.AutoPlayNextConfig
import app.videocontent.BaseVideoContent
import coaching.video.CloseRequestHandler
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.MimeTypes
import post.list.PostListView

interface UrlPlaybackDelegate : PostListView {
    override fun showItems(
        url: String,
        playerType: BaseVideoContent.PlayerType,
        autoplay: Boolean,
        autoPlayNextConfig: AutoPlayNextConfig?
    ) {
        // The implementer must also be a CloseRequestHandler, or this cast throws
        // ClassCastException.
        val cynoDexPlayer =
            (this as CloseRequestHandler).viewModel.videoRepository
        cynoDexPlayer.autoPlayConfig = autoPlayNextConfig
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .apply {
                if (!url.startsWith("file://")) {
                    setMimeType(MimeTypes.APPLICATION_MPD)
                }
            }
            .build()
        cynoDexPlayer.prepare(mediaItem, autoplay)
    }
}
