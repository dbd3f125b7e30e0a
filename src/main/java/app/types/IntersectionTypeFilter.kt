package app.types

import captured.CapturedTypeConstructor
import types.UnwrappedType

/**
 * Accepts a type only when its constructor is a CapturedTypeConstructor.
 */
internal object IntersectionTypeFilter : Function1<UnwrappedType, Boolean> {
    override fun invoke(type: UnwrappedType): Boolean = type.typeConstructor() is CapturedTypeConstructor
}
