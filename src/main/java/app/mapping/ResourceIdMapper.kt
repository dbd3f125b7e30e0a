/*
 * Turns a numeric resource id into an android.resource Uri for the app's own package, or returns
 * null when no resource entry exists for the id.
 */
package app.mapping

import android.content.res.Resources
import android.net.Uri
import coil.request.Options as MappingContext

class ResourceIdMapper : Mapper<Any, Any?> {
    override fun map(value: Any, context: MappingContext): Any? {
        val resId = (value as Number).toInt()
        val androidContext = context.context
        // getResourceEntryName throws NotFoundException for an unknown id; the catch turns that
        // into the null result.
        val isValidResourceId = try {
            androidContext.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        if (!isValidResourceId) return null
        return Uri.parse("android.resource://${androidContext.packageName}/$resId")
    }
}
