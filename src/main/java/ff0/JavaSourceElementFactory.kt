/*
 * Declares one factory call that maps a JavaElement to its runtime source element; implementers
 * supply that mapping.
 */
package ff0

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory

/**
 * Returns the RuntimeSourceElementFactory.RuntimeSourceElement for the given JavaElement.
 */
interface JavaSourceElementFactory {
    fun source(javaElement: JavaElement): RuntimeSourceElementFactory.RuntimeSourceElement
}
