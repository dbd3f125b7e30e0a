package ff0

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement as l_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory as i_2

/**
 * Returns the i_2.a_2 for the given l_2 key.
 */
interface b_2 {
    fun a(key: l_2): i_2.RuntimeSourceElement
}
