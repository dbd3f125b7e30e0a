/*
 * Holds a fixed list of two URL scheme prefixes as a static field.
 */
package app.ui.interstitial

internal object DeeplinkSchemes {
    @JvmField
    val schemes = listOf("googlegmail://", "message://")
}
