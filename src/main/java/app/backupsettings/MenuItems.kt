/*
 * Renders one settings row in Compose. drawMenuItem lays out an icon, a column holding the title
 * and footer, and a trailing warning icon or switch, choosing each part by which SettingsItem
 * types the item implements. drawMenuIcon picks a drawable and a tint and hands them to drawIcon,
 * while drawTitle and drawFooter render the text. Clicks on the row and on the switch both send
 * the item to the same onItemClick callback, so the caller owns any change of state.
 */
package app.backupsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.components.switchColors
import app.settings.items.SettingsItem
import app.theme.AppTheme
import co.thefab.mind.R

/**
 * The whole row is clickable with a minimum height of 64dp. colorChange decides only whether
 * titleColor tints the icon, while titleColor always feeds the switch colors.
 */
@Composable
fun drawMenuItem(
    item: SettingsItem,
    onItemClick: (SettingsItem) -> Unit,
    titleColor: Color,
    colorChange: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .clickable { onItemClick(item) }
            .padding(horizontal = 16.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When colorChange is false, null is passed, so drawMenuIcon falls back to its own
        // per-type tint or to no tint.
        drawMenuIcon(item, if (colorChange) titleColor else null)
        // weight(1f) gives the text column all remaining width, which pushes the trailing warning
        // icon or switch to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            if (item is SettingsItem.Titled) {
                // Link items get the info color, and every other titled item falls through the
                // elvis below to content.primary.
                val textColor = if (item is SettingsItem.LinkItemBase) {
                    AppTheme.colors.info.secondary
                } else {
                    null
                }
                drawTitle(
                    item.title,
                    textColor ?: AppTheme.colors.content.primary
                )
            }
            // This is checked apart from Titled, so an item can show a footer with no title, a
            // title alone, or both.
            if (item is SettingsItem.Footerable) {
                drawFooter(item.footer)
            }
        }
        // A NotificationToggle with notifications enabled shows the warning icon instead of a
        // switch, even if it is also Enableable.
        if (item is SettingsItem.NotificationToggle && item.isNotificationEnabled()) {
            Image(
                painter = painterResource(R.drawable.ic_alert),
                contentDescription = "warning icon",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(32.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.error.tertiary)
            )
        } else if (item is SettingsItem.Enableable) {
            // checked is read from item.isEnabled() on each recomposition, and the switch keeps no
            // state of its own. A tap therefore shows a change only if onItemClick alters what
            // isEnabled() returns.
            Switch(
                checked = item.isEnabled(),
                onCheckedChange = { onItemClick(item) },
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(32.dp),
                colors = switchColors(
                    titleColor,
                    AppTheme.colors.content.secondary,
                    AppTheme.colors.base.card
                )
            )
        }
    }
}

/**
 * The 16dp end padding separates the icon from the text column. A null colorFilter draws the
 * drawable in its own colors.
 */
@Composable
fun drawIcon(
    iconRes: Int,
    colorFilter: ColorFilter?
) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = "icon",
        modifier = Modifier
            .padding(end = 16.dp)
            .size(32.dp),
        colorFilter = colorFilter
    )
}

@Composable
fun drawFooter(footerText: String) {
    // This adds a 2dp gap between the title and the footer text.
    Spacer(modifier = Modifier.height(2.dp))
    Text(
        text = footerText,
        color = AppTheme.colors.content.secondary,
        style = AppTheme.typography.bodySmall
    )
}

/**
 * When the caller passes no color, the title uses the theme's primary content color.
 */
@Composable
fun drawTitle(
    title: String,
    titleColor: Color = AppTheme.colors.content.primary
) {
    Text(
        text = title,
        color = titleColor,
        style = AppTheme.typography.body
    )
}

@Composable
fun drawMenuIcon(
    item: SettingsItem,
    titleColor: Color? = null
) {
    // The checks run top to bottom and the first match wins, so an item implementing several of
    // these types gets the earliest branch's drawable, and reordering the branches changes icons.
    // An item matching none gets null, and no icon is drawn.
    val colorFilterWrapper: Int?
    if (item is SettingsItem.SettingsRowBase) {
        colorFilterWrapper = R.drawable.ic_instagram
    } else if (item is SettingsItem.TitledItemBase) {
        colorFilterWrapper = R.drawable.ic_advanced_settings
    } else if (item is SettingsItem.ToggleItemBase) {
        colorFilterWrapper = R.drawable.ic_star
    } else if (item is SettingsItem.NavItemBase) {
        colorFilterWrapper = R.drawable.ic_advanced_settings
    } else if (item is SettingsItem.ActionItemBase) {
        colorFilterWrapper = R.drawable.ic_community
    } else if (item is SettingsItem.SubtitleItemBase) {
        colorFilterWrapper = R.drawable.ic_youtube_channel
    } else if (item is SettingsItem.CreateBackupItemBase) {
        colorFilterWrapper = R.drawable.ic_facebook_like
    } else if (item is SettingsItem.RowItemBase) {
        colorFilterWrapper = R.drawable.ic_twitter
    } else if (item is SettingsItem.SwitchItemBase) {
        colorFilterWrapper = R.drawable.ic_about_fabulous
    } else if (item is SettingsItem.LanguageItemBase) {
        colorFilterWrapper = R.drawable.ic_language
    } else if (item is SettingsItem.LinkItemBase) {
        colorFilterWrapper = R.drawable.ic_help
    } else if (item is SettingsItem.AboutItemBase) {
        colorFilterWrapper = R.drawable.ic_sign_in
    } else if (item is SettingsItem.ButtonItemBase) {
        colorFilterWrapper = R.drawable.ic_sign_out
    } else if (item is SettingsItem.SettingsSectionsBase) {
        colorFilterWrapper = R.drawable.ic_alarm_head
    } else if (item is SettingsItem.SectionListItemBase) {
        colorFilterWrapper = R.drawable.ic_backup
    } else if (item is SettingsItem.FooterTextHolder) {
        colorFilterWrapper = R.drawable.ic_restore
    } else if (item is SettingsItem.TitledDividerBase) {
        colorFilterWrapper = R.drawable.ic_restore_purchase
    } else if (item is SettingsItem.ToggleSectionBase) {
        colorFilterWrapper = R.drawable.ic_manage_subscription
    } else {
        colorFilterWrapper = null
    }
    if (colorFilterWrapper != null) {
        // Without an explicit tint, help and rating items use their own accent color
        val colorFilter = if (titleColor != null) {
            ColorFilter.tint(titleColor)
        } else {
            // An item that is both LinkItemBase and ToggleItemBase gets the info tint here,
            // because Link is checked first. The drawable chain above checks ToggleItemBase before
            // LinkItemBase, so such an item shows the star drawable.
            val itemColor = if (item is SettingsItem.LinkItemBase) {
                AppTheme.colors.info.secondary
            } else if (item is SettingsItem.ToggleItemBase) {
                AppTheme.colors.rating.secondary
            } else {
                null
            }
            if (itemColor != null) ColorFilter.tint(itemColor) else null
        }
        drawIcon(colorFilterWrapper, colorFilter)
    }
}
