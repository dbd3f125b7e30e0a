/*
 * Draws the filled back-arrow icon, giving accessibility services the fixed, unlocalized
 * description "Back to video".
 */
package app.letter

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object BackToVideoButton : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val iconDone =
            Icons.Filled.ArrowBack
        val contentDescription = "Back to video"
        Icon(iconDone, contentDescription)
    }
}
