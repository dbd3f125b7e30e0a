/*
 * Draws the backup row of a settings screen with Compose. BackupItem lays out an icon, a title, a
 * footer and a last-backup line, then picks an action button from item.state. BackupActionButton
 * draws each of those buttons as uppercase text on a transparent background. A tap on the row and
 * a tap on any button both pass the same CreateBackupItem to onItemClick, so the caller chooses
 * what to do from the item's state. While a backup is loading, the row and its button are disabled
 * and a small spinner appears.
 */
package app.backupsettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import co.thefab.mind.R
import app.settings.items.SettingsItem
import app.settings.items.CreateBackupItem
import app.theme.AppTheme
import timeformat.toShortTime

@Composable
public fun BackupActionButton(text: String, color: Color, enabled: Boolean = true, onClick: () -> Unit){
    // Both the enabled and disabled backgrounds are transparent, so only the text color shows the
    // state; the loading case passes the brand color to stand out.
    TextButton(onClick = onClick, enabled=enabled, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, disabledBackgroundColor = Color.Transparent), content = {
        Text(text =text.toUpperCase(Locale.current), color = color, style = AppTheme.typography.article16)
    } )
}

/**
 * The color parameter tints the icon and the action buttons, but not the loading label or spinner,
 * which use the brand color.
 */
@Composable
public fun BackupItem(item: CreateBackupItem, onItemClick: (SettingsItem)->Unit, color: Color=AppTheme.colors.content.secondary){
    Column(
        // The whole item is clickable except while a backup is running
        Modifier
            .clickable(enabled = item.state != SettingsItem.ITEM_STATE_LOADING) {
                // Every state except loading forwards the same item, so the caller must act on
                // item.state.
                onItemClick(item)
            }
    ) {
        // The minimum height of 64dp keeps the header the same size however short the title and
        // footer are.
        Row(
            Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 64.dp)
                .padding(horizontal = 16.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            drawIcon(R.drawable.ic_backup, ColorFilter.tint(color))
            // weight(1f) gives the text column all the width left after the icon.
            Column(
                Modifier
                    .weight(1f)
            ) {
                drawTitle(item.title)
                drawFooter(item.footer)
                Spacer(Modifier.height(8.dp))
                // If lastBackupDate is null, the none string fills the format argument in place of
                // a formatted time.
                Text(text= stringResource(R.string.pref_sphere_backup_last, item.lastBackupDate?.toShortTime() ?: stringResource(R.string.none)), color = AppTheme.colors.content.primary, style =  AppTheme.typography.article)
            }
        }
        // CenterEnd puts the action button at the right edge, below the header row.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp), contentAlignment = Alignment.CenterEnd){
            // Any state not listed here draws no button, but the row stays clickable.
            when (item.state) {
                SettingsItem.ITEM_STATE_DISABLED -> {
                    BackupActionButton(text = stringResource(R.string.pref_sphere_backup_button), color=color, onClick = { onItemClick(item) })
                }
                // The button has an empty onClick and enabled = false, and the row's clickable is
                // off in this state, so no tap reaches onItemClick while a backup runs.
                SettingsItem.ITEM_STATE_LOADING -> {
                    Row (verticalAlignment = Alignment.CenterVertically){
                        BackupActionButton(
                            text = stringResource(R.string.pref_sphere_backup_progress),
                            color = AppTheme.colors.brand.primary,
                            enabled = false,
                            onClick = {}
                        )
                        Spacer(Modifier.width(8.dp))
                        CircularProgressIndicator(modifier = Modifier
                            .size(16.dp), color = AppTheme.colors.brand.primary, strokeWidth = 2.dp)
                    }
                }
                SettingsItem.ITEM_STATE_ENABLED -> {
                    BackupActionButton(text = stringResource(R.string.pref_sphere_backup_now), color = color,onClick = { onItemClick(item) })
                }
                SettingsItem.ITEM_STATE_SIGN_IN -> {
                    BackupActionButton(
                        text = stringResource(R.string.pref_sphere_backup_login),
                        color =color,
                        onClick = { onItemClick(item) }
                    )
                }
            }
        }
        // This 16dp spacer sits inside the clickable Column, so it adds to the tap area.
        Spacer(Modifier.height(16.dp))
    }
}
