package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** The last non-null value seen, so content can stay drawn while it goes away. */
@Composable
fun <T> rememberLatest(value: T?): T? {
    val holder = remember { arrayOfNulls<Any?>(1) }
    if (value != null) {
        holder[0] = value
    }
    @Suppress("UNCHECKED_CAST")
    return holder[0] as T?
}
