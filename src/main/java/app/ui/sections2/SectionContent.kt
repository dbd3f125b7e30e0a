/*
 * Renders settings sections as one vertically scrolling column. For each item, an optional header
 * is drawn first, followed by a composable chosen by item type: a backup item, a subscription card
 * or a generic menu item. Consecutive sections are separated by a divider. Clicks are passed back
 * through onItemClick with the clicked item. colorChange decides whether backup items use the
 * given text color, and it is also forwarded to the generic menu items.
 */
package app.ui.sections2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.backupsettings.BackupItem
import app.backupsettings.SubscriptionCard
import app.backupsettings.drawMenuItem
import app.settings.items.CreateBackupItem
import app.settings.items.SettingsItem
import app.settings.items.SettingsSections
import app.theme.AppTheme

@Composable
fun SectionContent(
    model: SettingsSections,
    textColor: Color,
    colorChange: Boolean = false,
    onItemClick: (SettingsItem) -> Unit
) {
    // Padding comes after verticalScroll in the modifier chain, so the 16dp bottom space is part
    // of the scrolled content, not fixed below it.
    Column(
            modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 16.dp)) {

        // The index is used only to decide whether a divider follows. For example, three sections
        // give two dividers.
        model.sections.forEachIndexed { index, sectionItems ->
            sectionItems.forEach { item ->
                Column {
                    // The header is drawn inside the same inner Column as the item, so the two
                    // stack directly.
                    renderItem(item = item, textColor = textColor)
                    // A CreateBackupItem uses the theme's secondary content color unless
                    // colorChange is set. Subscription cards always get textColor.
                    when (item) {
                        is CreateBackupItem -> BackupItem(item, onItemClick,
                                if (colorChange) textColor else AppTheme.colors.content.secondary)
                        is SettingsItem.UpgradeSubscriptionItemBase -> SubscriptionCard(item, onItemClick, textColor)
                        else -> drawMenuItem(item, onItemClick, textColor, colorChange)
                    }
                }
            }

            // Divider between sections, none after the last one
            if (index < model.sections.size - 1) {
                Divider(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = AppTheme.colors.lines.divider,
                        thickness = 1.dp)
            }
        }
    }
}

/**
 * Draws a header only for a Headerable item with non-empty text. Any other item draws nothing here.
 */
@Composable
fun renderItem(item: SettingsItem, textColor: Color) {
    when {
        item is SettingsItem.Headerable && !item.header.isNullOrEmpty() -> {
            // The 16dp spacer precedes the 32dp header box, so each drawn header adds 48dp of
            // height.
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    text = item.header,
                    color = textColor,
                    style = AppTheme.typography.sectionHeader
                )
            }
        }
    }
}
