package app.model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/**
 * Overrides only internalDisplayName and normalize; compareTo keeps the Visibility default.
 */
object ProtectedStaticVisibility : Visibility("protected_static", true) {
    override val internalDisplayName: String get() = "protected/*protected static*/"

    override fun normalize(): Visibility = Visibilities.Protected
}
