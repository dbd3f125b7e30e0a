/*
 * Supplies the type constructor for a function class descriptor: the descriptor is its declaration
 * and its declared type parameters are its parameters. Supertypes depend on the descriptor's
 * function kind. Plain and suspend functions reuse the supertypes of the descriptor's own type
 * constructor, and every other kind gets none. No supertype loop checking is done.
 */
package functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.AbstractClassTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class FunctionClassTypeConstructor(storageManager: StorageManager, containingClass: FunctionClassDescriptor) : AbstractClassTypeConstructor(storageManager) {

    // The function class this constructor belongs to.
    private val classDescriptor = containingClass

    override fun getDeclarationDescriptor(): FunctionClassDescriptor = classDescriptor

    override fun getParameters(): List<TypeParameterDescriptor> = classDescriptor.declaredTypeParameters

    override fun isDenotable(): Boolean = true

    /**
     * The EMPTY checker performs no detection of supertype cycles for this constructor.
     */
    override fun getSupertypeLoopChecker(): SupertypeLoopChecker = SupertypeLoopChecker.EMPTY.INSTANCE

    override fun computeSupertypes(): List<KotlinType> {
        val descriptor = classDescriptor as FunctionClassDescriptor
        // Both branches return the same list; they differ only in which kind matches. The list is
        // copied with toList.
        if (descriptor.functionTypeKind == FunctionTypeKind.Function.INSTANCE) {
            // the library's own function type constructor builds the supertype
            return descriptor.typeConstructor.supertypes.toList()
        } else if (descriptor.functionTypeKind == FunctionTypeKind.SuspendFunction.INSTANCE) {
            return descriptor.typeConstructor.supertypes.toList()
        } else {
            // Any kind other than Function or SuspendFunction reports no supertypes.
            return emptyList()
        }
    }
}
