package app.challenge.host

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable

/** The top bar's navigation icon: a back arrow that calls navigationIconHandler. */
@Composable
fun soldeRexContent(handlers: SydeTorHandlers) {
    IconButton(onClick = handlers.navigationIconHandler) {
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
    }
}

/** The random challenge action: a button that calls diceClickedHandler. */
@Composable
fun soldeRexOverlay(handlers: SydeTorHandlers) {
    FloatingActionButton(onClick = handlers.diceClickedHandler) {
        Icon(Icons.Filled.Refresh, contentDescription = null)
    }
}
