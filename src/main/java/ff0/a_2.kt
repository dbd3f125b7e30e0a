package ff0

import qe0.r0_2
import we0.v_2

/**
 * Implementations must also satisfy r0_2 and supply c returning a v_2.
 */
interface a_2 : r0_2 {
    fun c(): v_2
}
