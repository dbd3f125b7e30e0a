/*
 * Draws an upgrade-subscription card: a decorative image, a title chosen by the item's billing
 * period, and a full-width button in a color the caller supplies. Only the button is clickable,
 * and it passes the item to onItemClick.
 */
package app.backupsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.thefab.mind.R
import co.sylavik.shared.util.RuntimeAssert
import app.settings.items.BillingPeriod
import app.settings.items.SettingsItem
import app.settings.items.SettingsItem.UpgradeSubscriptionItemBase
import app.theme.AppTheme

@Composable
public fun SubscriptionCard(item: UpgradeSubscriptionItemBase, onItemClick: (SettingsItem)->Unit, color: Color){
    // Padding comes before background, so the rounded background is drawn inside a 16dp horizontal
    // and 8dp vertical margin, not edge to edge.
    Column(modifier= Modifier
    .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .background(AppTheme.colors.brand.container, AppTheme.shapes.round),
    horizontalAlignment = Alignment.CenterHorizontally) {
       // A null contentDescription marks the image as decorative for accessibility services.
       Image(
            painterResource(id = R.drawable.img_manage_subscription_card),
            contentDescription = null
        )
    Spacer(Modifier.height(16.dp))
    // The monthly and annual titles take discountPercentage as a format argument, and the lifetime
    // title takes none.
    Text(text=when(item.kind) {
        BillingPeriod.MONTHLY ->  stringResource(R.string.upgrade_to_monthly_title, item.discountPercentage)
        BillingPeriod.ANNUAL -> stringResource(R.string.upgrade_to_annual_title, item.discountPercentage)
        BillingPeriod.LIFETIME ->  stringResource(R.string.upgrade_to_lifetime_title)
        else -> { RuntimeAssert.crashInDebug("Unsupported manage subscription title type: ${item.kind}")
            stringResource(R.string.upgrade_to_annual_title, item.discountPercentage)
        }

    }, modifier = Modifier
        .padding(horizontal = 16.dp), style = AppTheme.typography.card)

        // The padding order is start, top, end, bottom, so the button has 8dp above it and 16dp on
        // its other sides.
        Button(onClick = { onItemClick(item) }, modifier = Modifier
            .padding(16.dp, 8.dp, 16.dp, 16.dp)
            .height(48.dp)
            .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(backgroundColor = color))
             {
                // text must not be null for this card, or the !! throws while composing.
                Text(text=item.text!!,
                    modifier = Modifier,
                    color = AppTheme.colors.buttonText,
                    style =  AppTheme.typography.button
                )
        }
        }
}
