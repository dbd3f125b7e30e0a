/*
 * Predicate over unwrapped types that accepts exactly those whose constructor is a captured type
 * constructor.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

internal object IntersectionTypeFilter : Function1<UnwrappedType, Boolean> {
    override fun invoke(type: UnwrappedType): Boolean = type.constructor is CapturedTypeConstructor
}
