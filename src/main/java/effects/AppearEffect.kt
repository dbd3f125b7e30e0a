package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Runs effect once, when first composed. */
@Composable
fun AppearEffect(effect: () -> Unit) {
    LaunchedEffect(Unit) {
        effect()
    }
}
