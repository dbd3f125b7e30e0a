/*
 * Defines a Visibility singleton for members that are both protected and package-visible. It
 * displays as protected with a marker and normalizes to Protected.
 */
package app.model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE

    /**
     * Like PackageVisibility, but self is matched with equals and Internal gives null rather
     * than -1.
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) return 0
        // Null marks the pair as incomparable, so neither Internal nor this one ranks above the
        // other.
        if (visibility === Visibilities.Internal.INSTANCE) return null
        if (visibility === Visibilities.Private.INSTANCE || visibility === Visibilities.PrivateToThis.INSTANCE) return 1
        return -1
    }
}
