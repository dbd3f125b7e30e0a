/*
 * Feeds the post text field into a channel-backed producer. Each edit sends the whole current
 * text, and the watcher stays registered until the producer closes.
 */
package app.feed.createpost

import android.text.Editable
import android.text.TextWatcher
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PostTextFlowCollector(private val fragment: CreatePostFragment) {
    suspend fun collect(collector: ProducerScope<String>) {
        val postText = fragment.binding.postText
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // trySend never suspends. If the channel cannot take the value, that edit is
                // dropped.
                collector.trySend(editable.toString())
            }
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        }
        // Registered before awaitClose, which keeps collect suspended until the channel closes and
        // then removes the same watcher.
        postText.addTextChangedListener(textWatcher)

        // Unregister when the flow is completed
        collector.awaitClose {
            fragment.binding.postText.removeTextChangedListener(textWatcher)
        }
    }
}
