/*
 * Bundles the design-system color palettes and picks the active brand palette from
 * BrandColorHolder. Five primary, one grey and eight secondary palettes share ColorPalette, so
 * code that needs only dark, light or fair shades can accept any of them.
 */
package app.theme

import androidx.compose.ui.graphics.Color as ColorSupport

data class DlsColors(
    val pink: DlsPrimaryColor,
    val purple: DlsPrimaryColor,
    val cobalt: DlsPrimaryColor,
    val turquoise: DlsPrimaryColor,
    val mint: DlsPrimaryColor,
    val grey: DlsGreyColor,
    val jade: DlsSecondaryColor,
    val green: DlsSecondaryColor,
    val yellow: DlsSecondaryColor,
    val ochre: DlsSecondaryColor,
    val orange: DlsSecondaryColor,
    val blue: DlsSecondaryColor,
    val azure: DlsSecondaryColor,
    val violet: DlsSecondaryColor,
) {
    /**
     * These are declared in the class body, so focusColor, disabledColor and brandColor take no
     * part in equals, hashCode, copy or destructuring.
     */
    val focusColor = ColorSupport.focus
    val disabledColor = ColorSupport.disabled

    /**
     * Recomputed on each read, so it follows later changes to BrandColorHolder and throws if the
     * holder was never set; for example, a held BrandColor.COBALT returns the cobalt palette.
     */
    val brandColor: DlsPrimaryColor
    get() = when (BrandColorHolder.brandColor) {
        BrandColor.PINK -> pink
        BrandColor.PURPLE -> purple
        BrandColor.COBALT -> cobalt
        BrandColor.TURQUOISE -> turquoise
        BrandColor.MINT -> mint
    }

    /**
     * The common subset of shades that every palette type overrides, so any palette can be handled
     * through this interface.
     */
    interface ColorPalette {
        val dark: ColorSupport
        val light: ColorSupport
        val fair: ColorSupport
    }

    /**
     * The only palette type that carries every shade from onyx through fair; HexColorProvider
     * relies on its heavy, medium and night shades through brandColor.
     */
    data class DlsPrimaryColor(
        val onyx: ColorSupport,
        val night: ColorSupport,
        override val dark: ColorSupport,
        val heavy: ColorSupport,
        val bright: ColorSupport,
        val semi: ColorSupport,
        val medium: ColorSupport,
        val base: ColorSupport,
        override val light: ColorSupport,
        override val fair: ColorSupport
    ) : ColorPalette
    data class DlsSecondaryColor(
        val night: ColorSupport,
        override val dark: ColorSupport,
        val heavy: ColorSupport,
        val bright: ColorSupport,
        val base: ColorSupport,
        override val light: ColorSupport,
        override val fair: ColorSupport,
    ) : ColorPalette
    data class DlsGreyColor(
        val onyx: ColorSupport,
        val night: ColorSupport,
        override val dark: ColorSupport,
        val heavy: ColorSupport,
        val semi: ColorSupport,
        val medium: ColorSupport,
        val base: ColorSupport,
        override val light: ColorSupport,
        override val fair: ColorSupport
    ) : ColorPalette
}
