package app.model.visibility

import qe0.c1_2
import qe0.d1_2

object PackageVisibility : d1_2("package", false) {
    override fun b(): String = "public/*package*/"

    override fun c(): d1_2 = c1_2.g_2.c

    /**
     * Identity checks: 0 for itself, 1 for e_2.c or f_2.c, else -1.
     */
    override fun a(visibility: d1_2): Int? {
        if (this === visibility) return 0
        if (visibility === c1_2.e_2.c || visibility === c1_2.f_2.c) return 1
        return -1
    }
}
