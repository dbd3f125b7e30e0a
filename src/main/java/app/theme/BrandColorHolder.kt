/*
 * Holds the selected BrandColor globally; reading it before anything assigns it throws
 * UninitializedPropertyAccessException.
 */
package app.theme

object BrandColorHolder {
    lateinit var brandColor: BrandColor
}
