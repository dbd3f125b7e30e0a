/*
 * Supplies the notification alert's text styles through MaterialTheme. It starts from the ambient
 * typography and replaces only h1, h2, subtitle1, subtitle2 and button, so every other style
 * passes unchanged to content.
 */
package notificationalert

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import co.thefab.mind.R

/**
 * Wraps [content] in a [MaterialTheme] whose typography is restyled for the notification alert.
 */
@Composable
fun AlertContent(
    content: @Composable () -> Unit
) {
    val typography = MaterialTheme.typography
    // Each style is a new TextStyle rather than a merge, so font family and other unset fields
    // fall back to defaults, not to the outer theme's matching style.
    val h1 = TextStyle(
        color = colorResource(R.color.white),
        fontSize = 24.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 26.sp
    )
    val h2 = TextStyle(
        color = colorResource(R.color.onboarding_notification_alert_notification_title),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
    val subtitle1 = TextStyle(
        color = colorResource(R.color.white),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
    val subtitle2 = TextStyle(
        color = colorResource(R.color.onboarding_notification_alert_notification_subtitle),
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal
    )
    // The button style uses the alert background colour as its text colour.
    val buttonColor = colorResource(R.color.onboarding_notification_alert_background)
    MaterialTheme(
        typography = typography.copy(
            h1 = h1,
            h2 = h2,
            subtitle1 = subtitle1,
            subtitle2 = subtitle2,
            button = TextStyle(
                color = buttonColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        ),
        content = content
    )
}
