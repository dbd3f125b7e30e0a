package app.types

import captured.CapturedTypeConstructor
import types.TypeConstructor
import types.TypeConstructorSubstitution
import types.TypeProjection
import types.TypeProjectionImpl
import types.Variance

internal class ProjectionSubstitution : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        // Only captured constructors are substituted; every other key yields null.
        val projection = key as? CapturedTypeConstructor ?: return null

        return when {
            // A star projection becomes an out projection of its own type.
            projection.projection().isStarProjection() -> TypeProjectionImpl(
                projection.projection().getType(), Variance.OUT_VARIANCE
            )
            else -> projection.projection()
        }
    }
}
