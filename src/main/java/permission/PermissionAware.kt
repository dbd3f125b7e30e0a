package permission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.thefab.mind.R

/**
 * While the permission is missing, explains why it is needed and offers to ask for it or to go
 * back. Nothing is shown while it is being checked or once it is granted.
 */
@Composable
fun PermissionAware(
    permissionState: State<PermissionState>,
    onAskPermission: () -> Unit,
    onGoBack: () -> Unit,
) {
    val state = permissionState.value
    if (state != PermissionState.NotGranted && state != PermissionState.Denied) {
        return
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.dialog_generic_permission_title))
        Text(text = stringResource(R.string.dialog_generic_permission_content))
        Button(onClick = onAskPermission) {
            Text(text = stringResource(R.string.ok))
        }
        TextButton(onClick = onGoBack) {
            Text(text = stringResource(R.string.cancel))
        }
    }
}
