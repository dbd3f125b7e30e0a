/*
 * Rewrites an android.resource Uri of the form authority/type/name into authority/numericId by
 * looking up the name in the resources of the package that the authority names. Any other Uri
 * shape gives null.
 */
package app.mapping

import android.net.Uri
import coil.request.Options as MappingContext

class ResourceUriResolver : Mapper<Any, Any?> {
    override fun map(value: Any, context: MappingContext): Any? {
        val uri = value as Uri
        val isResolvableResource = uri.scheme == "android.resource" &&
            !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2
        if (!isResolvableResource) return null
        val authority = uri.authority ?: ""
        val androidContext = context.context
        val resources = androidContext.packageManager.getResourcesForApplication(authority)
        val pathSegments = uri.pathSegments
        val type = pathSegments[0]
        // getIdentifier returns 0 when nothing matches, and that case throws instead of returning
        // null. getResourcesForApplication throws if the package is not installed.
        val resId = resources.getIdentifier(pathSegments[1], type, authority)
        if (resId == 0) throw IllegalStateException("Invalid android.resource URI: $uri")
        return Uri.parse("android.resource://$authority/$resId")
    }
}
