package loading

import app.coaching5.CoachingContent
import callbacks.Consumer2
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity

/**
 * Receives loaded content, by kind. Kind 14: the coaching's downloaded HTML is shown in the
 * coaching screen's content web view; relative links resolve against the content's base URL.
 */
class LoadedContentConsumer(private val activity: CoachingAudioActivity, private val kind: Int) : Consumer2<CoachingContent> {

    override fun accept(value: CoachingContent) {
        when (kind) {
            14 -> activity.binding.contentWebView.loadDataWithBaseURL(value.baseUrl, value.html, "text/html", "UTF-8", null)
            else -> throw IllegalArgumentException("Unknown loaded content kind $kind")
        }
    }
}
