package app.animation2

/**
 * A drawable given either by path or by resource id.
 */
data class DrawableResource(val path: String? = null, val resId: Int? = null)
