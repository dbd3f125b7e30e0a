package ff0

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

/**
 * Implementations must also satisfy SourceElement and supply javaElement.
 */
interface JavaSourceElement : SourceElement {
    val javaElement: JavaElement
}
