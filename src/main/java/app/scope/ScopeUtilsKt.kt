/*
 * Extensions on LookupTracker taking a lookup location, a scope owner and a name; validateScope
 * has an empty body, and logScopeName only turns the owner's fully qualified name and the name
 * into strings.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.name.Name

fun LookupTracker.validateScope(descriptor: LookupLocation?, scopeOwner: ClassDescriptor, name: Name) {
    // Intentionally empty
}

fun LookupTracker.logScopeName(kotlinType: LookupLocation?, scopeOwner: PackageFragmentDescriptor, name: Name) {
    val scopeOwnerName = scopeOwner.fqName.asString()
    val nameString: String = name.asString()
}
