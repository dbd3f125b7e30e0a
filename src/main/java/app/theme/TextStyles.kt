/*
 * Defines the app's Compose text styles for one device configuration. Nearly all styles use the
 * platform sans-serif family, and seven of the later ones use AppFonts.primary instead. The
 * configuration is read only while the object is built, to choose titleAdaptive, so a changed
 * configuration needs a new TextStyles instance to switch it.
 */
package app.theme

import android.content.res.Configuration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.textfield.TextFieldHelper
import app.fonts.AppFonts

class TextStyles(configuration: Configuration) {

    private val primaryFamily = AppFonts.primary
    private val secondaryFamily = FontFamily.SansSerif

    /* Display Titles */
    val displayLarge = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 32.sp,
        letterSpacing = 0.sp
    )

    /**
     * Unlike displaySmall at the same 24sp, this sets a 26sp line height and a medium weight.
     * Styles that set no lineHeight leave it unspecified, so the height comes from the merged
     * style or the font.
     */
    val displayMedium = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 24.sp,
        letterSpacing = 0.sp,
        lineHeight = 26.sp
    )

    val displaySmall = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 24.sp,
        letterSpacing = 0.sp
    )


    /* Heading Titles*/
    val headlineLarge = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        letterSpacing = 0.15.sp
    )

    val headlineMedium = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
        letterSpacing = 0.2.sp,
        lineHeight = 22.sp
    )

    val headlineSmall = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.sp
    )


    /* Titles*/
    val titleLarge = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        letterSpacing = 0.5.sp
    )

    /**
     * The sizes do not follow the names: titleMedium at 18sp is larger than titleLarge at 16sp,
     * and headlineSmall matches titleLarge's size.
     */
    val titleMedium = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        letterSpacing = 0.sp
    )

    val titleSmall = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        letterSpacing = 0.sp
    )

    /**
     * Chooses titleSmall at 14sp when TextFieldHelper.isLargeScreen reports a large screen, and
     * titleMedium at 18sp otherwise. It must stay below both, because property initializers run
     * top to bottom and an earlier reference would read them before they are set.
     */
    val titleAdaptive =  if (TextFieldHelper.isLargeScreen(configuration)) titleSmall else titleMedium


    /* Body Texts */
    val bodyLarge = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Light,
        fontSize = 16.sp,
        letterSpacing = 0.5.sp
    )

    val bodyMedium = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Light,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp
    )

    /**
     * The smallest body style at 13sp, with the same family, size and weight as textFieldSmall,
     * differing only in its 0.15sp letter spacing.
     */
    val bodySmall = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Light,
        fontSize = 13.sp,
        letterSpacing = 0.15.sp
    )


    /* Label Texts */
    val labelLarge = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = 0.sp
    )


    /* Custom Text */
    val caption = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        fontStyle = FontStyle.Italic,
        letterSpacing = 0.4.sp
    )



    /* Not Used */
    val displayLargeRegular = TextStyle(
        fontFamily = primaryFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 36.sp,
        lineHeight = 38.sp
    )

    /**
     * Its 36sp line height is 1.5 times the 24sp font size, the roomiest ratio among the
     * primary-family headings; the 22sp and 20sp ones use about 1.36 and 1.4.
     */
    val headlineLargeRegular = TextStyle(
        fontFamily = primaryFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        fontStyle = FontStyle.Italic,
        letterSpacing = 0.sp,
        lineHeight = 36.sp
    )

    val headlineMediumRegular = TextStyle(
        fontFamily = primaryFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        fontStyle = FontStyle.Italic,
        letterSpacing = 0.sp,
        lineHeight = 30.sp
    )

    val headlineSmallRegular = TextStyle(
        fontFamily = primaryFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        letterSpacing = 0.sp,
        lineHeight = 28.sp
    )

    /**
     * Sets no fontWeight, as do the two titleMedium variants below, so when merged the other
     * style's weight applies, and otherwise the normal weight is used.
     */
    val titleLargeRegular = TextStyle(
        fontFamily = primaryFamily,
        fontSize = 20.sp,
        letterSpacing = 0.sp,
        lineHeight = 20.sp
    )

    val titleMediumRegularUpright = TextStyle(
        fontFamily = primaryFamily,
        fontSize = 18.sp,
        letterSpacing = 0.sp,
        lineHeight = 32.sp
    )

    /**
     * Identical to titleMediumRegularUpright except for the italic font style.
     */
    val titleMediumRegular = TextStyle(
        fontFamily = primaryFamily,
        fontSize = 18.sp,
        fontStyle = FontStyle.Italic,
        letterSpacing = 0.sp,
        lineHeight = 32.sp
    )

    /**
     * The 50sp line height is below the 62sp font size, so wrapped lines are spaced tighter than
     * the type size.
     */
    val heroLarge = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 62.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 50.sp
    )

    val heroMedium = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 36.sp,
        letterSpacing = 0.sp,
        lineHeight = 40.sp
    )

    val displayNormal = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 24.sp,
        letterSpacing = 0.sp
    )

    val titleSmallRegular = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
        letterSpacing = 0.3.sp
    )


    val bodyLargeRegular = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.25.sp
    )

    /**
     * Semibold at 12sp with a 16sp line height, so it is heavier than labelLarge at the same size.
     */
    val bodySmallRegular = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        letterSpacing = 0.1.sp,
        lineHeight = 16.sp
    )

    /* Label Texts */
    val labelMedium = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Light,
        fontSize = 10.sp,
        letterSpacing = 1.5.sp
    )

    /**
     * Shares labelMedium's 10sp size but uses normal weight and 0.2sp spacing instead of light
     * weight and wide 1.5sp spacing.
     */
    val labelSmall = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        letterSpacing = 0.2.sp
    )


    /* Text Fields */
    val textFieldMedium = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Light,
        fontSize = 14.sp,
        letterSpacing = 0.sp
    )

    /**
     * Together with textFieldMedium above, this matches bodySmall and bodyMedium in family, weight
     * and size but drops the letter spacing to zero.
     */
    val textFieldSmall = TextStyle(
        fontFamily = secondaryFamily,
        fontWeight = FontWeight.Light,
        fontSize = 13.sp,
        letterSpacing = 0.sp
    )

}
