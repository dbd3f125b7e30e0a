package app.melvimex

import co.sylavik.shared.ruleengine.data.MelviMexConfig
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class PositiveButtonContent(val config: MelviMexConfig) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The label is always uppercased; its style is the theme typography's h3.
        Text(config.positiveActionButton.uppercase(), style = MaterialTheme.typography.h3)
    }
}
