/*
 * Bundles a descriptor resolver and a class finder with a thread-safe map from class IDs to member
 * scopes; ConcurrentHashMap rejects null keys and values.
 */
package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class ClassDataCache(
    val resolver: DeserializedDescriptorResolver,
    val packageProvider: ReflectKotlinClassFinder
) {
    val cache = ConcurrentHashMap<ClassId, MemberScope>()
}
