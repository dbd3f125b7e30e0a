package app.reflect

import java.lang.annotation.Annotation
import qe0.r0_2

/**
 * Holds an Annotation instance; b has no effect.
 */
class AnnotationSourceHolder(private val annotation: Annotation) : r0_2 {
    override fun b() {}
}
