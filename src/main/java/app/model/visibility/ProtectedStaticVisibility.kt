package app.model.visibility

import qe0.c1_2
import qe0.d1_2

/**
 * Overrides only b and c; a keeps the d1_2 default.
 */
object ProtectedStaticVisibility : d1_2("protected_static", true) {
    override fun b(): String = "protected/*protected static*/"

    override fun c(): d1_2 = c1_2.g_2.c
}
