/*
 * Unwraps a ValueHolder and returns whatever get() yields; any other input fails the cast.
 */
package app.mapping

import tasks.ValueHolder
import coil.request.Options as MappingContext

class ValueFetcher : Mapper<Any, Any?> {
    override fun map(value: Any, context: MappingContext): Any? {
        val valueHolder = value as ValueHolder<*>
        return valueHolder.get()
    }
}
