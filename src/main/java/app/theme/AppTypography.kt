/*
 * Aliases each screen style name to one of TextStyles, copied once at construction;
 * AppTheme.typography builds a new instance whenever the TextStyles it reads changes.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/** The text styles some screens read as AppTheme.typography, each one of the TextStyles. */
class AppTypography(styles: TextStyles) {
    val title: TextStyle = styles.headlineLarge
    val sectionHeader: TextStyle = styles.titleSmallRegular
    /**
     * Several names share one style: label and labelLarge, button and buttonText, body and
     * bodyLarge, card and article16.
     */
    val label: TextStyle = styles.labelLarge
    val labelLarge: TextStyle = styles.labelLarge
    val button: TextStyle = styles.titleLarge
    val buttonText: TextStyle = styles.titleLarge
    val book18: TextStyle = styles.titleMedium
    val book16: TextStyle = styles.headlineSmall
    val body: TextStyle = styles.bodyLarge
    val bodyLarge: TextStyle = styles.bodyLarge
    val bodyMedium: TextStyle = styles.bodyMedium
    val bodySmall: TextStyle = styles.bodySmall
    val answer: TextStyle = styles.textFieldMedium
    val card: TextStyle = styles.bodyLargeRegular
    val article: TextStyle = styles.bodyMedium
    val article16: TextStyle = styles.bodyLargeRegular
}
