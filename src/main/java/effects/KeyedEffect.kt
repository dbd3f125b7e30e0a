package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Runs effect when first composed and again each time key changes. */
@Composable
fun KeyedEffect(key: Any?, effect: () -> Unit) {
    LaunchedEffect(key) {
        effect()
    }
}
