/*
 * Bridges a Compose attachment card into a classic view hierarchy. Callers assign viewModel and
 * listener from outside, and Content shows nothing until a view model is present. Once a model is
 * set, Content draws PostAttachment inside AppTheme and sends clicks to the listener.
 */
package co.sylavik.app.ui.screen.feed.postlist.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import attachment.PostAttachment
import app.circles.viewmodel.PostAttachmentViewModel
import app.circles.viewmodel.PostListener
import app.theme.AppTheme

class PostAttachmentView
constructor(context: Context, attr: AttributeSet) : AbstractComposeView(context, attr) {

    // Both properties are backed by Compose state rather than plain fields, so assigning either
    // one from outside recomposes Content without any explicit invalidation.
    private val viewModelState = mutableStateOf<PostAttachmentViewModel?>(null)
    private val listenerState = mutableStateOf<PostListener?>(null)
    var viewModel: PostAttachmentViewModel?
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }
    var listener: PostListener?
        get() = listenerState.value
        set(value) {
            listenerState.value = value
        }

    @Composable
    override fun Content() {
        AppTheme {
            viewModel?.let { model ->
                // The listener is read when the attachment is clicked, not when it is composed
                PostAttachment(model.label, model.attachment.subtitle, model.url, model.subtitle, { listener?.onAttachmentClicked(model) })
            }
        }
    }

}
