package ff0

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as r0_2
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement as v_2

/**
 * Implementations must also satisfy r0_2 and supply c returning a v_2.
 */
interface a_2 : r0_2 {
    fun c(): v_2
}
