package app.model.visibility

import qe0.c1_2
import qe0.d1_2

object ProtectedAndPackageVisibility : d1_2("protected_and_package", true) {
    override fun b(): String = "protected/*protected and package*/"

    override fun c(): d1_2 = c1_2.g_2.c

    /**
     * Like PackageVisibility, but self is matched with equals and c1_2.b_2.c gives null rather
     * than -1.
     */
    override fun a(visibility: d1_2): Int? {
        if (this == visibility) return 0
        if (visibility === c1_2.b_2.c) return null
        if (visibility === c1_2.e_2.c || visibility === c1_2.f_2.c) return 1
        return -1
    }
}
