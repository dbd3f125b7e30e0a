package mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The container's state as Compose state: while in composition it is a state subscriber and
 * follows every state the container posts.
 */
@Composable
fun <S, E> MviContainer<S, E>.collectAsState(): State<S> {
    val container = this
    val state = remember(container) { mutableStateOf(container.state) }
    DisposableEffect(container) {
        val subscription = container.Subscription()
        container.stateLock.lock()
        try {
            container.stateSubscribers[subscription] = Listener<S> { state.value = it }
        } finally {
            container.stateLock.unlock()
        }
        state.value = container.state
        onDispose { subscription.unsubscribe() }
    }
    return state
}
