/*
 * The contract for turning one value into another, with the loading options as context.
 */
package app.mapping

import coil.request.Options as MappingContext

interface Mapper<T, V> {
    fun map(value: T, context: MappingContext): V
}
