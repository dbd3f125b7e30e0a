/*
 * Hosts a Compose attachment preview inside a classic view. Callers assign viewModel, loading and
 * closeListener, which are Compose state, so each assignment recomposes Content. A set view model
 * shows its attachment with a close action; otherwise a placeholder shows only while loading is
 * true.
 */
package co.sylavik.app.ui.screen.feed.createpost.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import co.sylavik.app.ui.screen.feed.createpost.compose.AttachmentContent
import components.AttachmentPlaceholder
import theme.AttachmentSurface
import app.circles.viewmodel.PostAttachmentViewModel

class PostAttachmentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    AbstractComposeView(context, attributeSet) {

    var viewModel by mutableStateOf<PostAttachmentViewModel?>(null)
    var loading by mutableStateOf(false)
    var closeListener by mutableStateOf<Runnable?>(null)

    @Composable
    override fun Content() {
        AttachmentSurface {
            viewModel?.let {
                // The CloseAction is remembered per view, so recompositions reuse one instance. It
                // reads closeListener when tapped, so a listener set later still fires.
                AttachmentContent(
                    it.subtitle,
                    it.url,
                    it.label,
                    it.isExternalLink,
                    remember(this@PostAttachmentView) { CloseAction(this@PostAttachmentView) }
                )
            } ?: run {
                if (loading) {
                    AttachmentPlaceholder()
                }
            }
        }
    }
}
