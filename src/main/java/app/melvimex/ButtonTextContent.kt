package app.melvimex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class ButtonTextContent(val text: String) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The text is shown as given, not uppercased, and styled with h4 instead of h3.
        Text(text, style = MaterialTheme.typography.h4)
    }
}
