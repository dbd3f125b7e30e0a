/*
 * Defines a Visibility singleton for package-level access. It displays as public with a package
 * marker, normalizes to Protected, and ranks itself only above Private and PrivateToThis.
 */
package app.model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun getInternalDisplayName(): String = "public/*package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE

    /**
     * Identity checks: 0 for itself, 1 for Private or PrivateToThis, else -1.
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) return 0
        if (visibility === Visibilities.Private.INSTANCE || visibility === Visibilities.PrivateToThis.INSTANCE) return 1
        // Every other visibility, including Public, Protected and Internal, ranks above this one.
        return -1
    }
}
