package app.types

import descriptors.TypeParameterDescriptor
import types.KotlinType

/**
 * Holds the in and out projections of one type parameter.
 */
internal class TypeParameterProjections(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)
