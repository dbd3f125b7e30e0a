/*
 * Substitutes each captured type constructor with the projection it captured, and returns null for
 * every other constructor so that it stays unsubstituted.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance

internal class ProjectionSubstitution : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        val projection = key as? CapturedTypeConstructor ?: return null

        return when {
            // A star projection becomes an out projection of its own type, so the result carries
            // explicit out variance instead of a star.
            projection.projection.isStarProjection -> TypeProjectionImpl(
                Variance.OUT_VARIANCE, projection.projection.type
            )
            else -> projection.projection
        }
    }
}
