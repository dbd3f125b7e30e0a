package app.homecard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The today card's header: title (h1) over subtitle (h2), with trailing content at the end of
 * the row. A null or empty subtitle is left out.
 */
@Composable
fun TodayHeaderTitlesBlock(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    trailing: @Composable () -> Unit
) {
    Row(modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f, fill = false)) {
            Text(title.orEmpty(), style = MaterialTheme.typography.h1)
            if (!subtitle.isNullOrEmpty()) {
                Text(subtitle, Modifier.padding(top = 4.dp), style = MaterialTheme.typography.h2)
            }
        }
        trailing()
    }
}
