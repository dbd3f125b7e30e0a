package functions

import collections.EmptyLists
import descriptors.TypeModel
import storage.StorageManager
import types.ClassTypeConstructorBase
import text.StringUtils

class FunctionClassTypeConstructor(storageManager: StorageManager, containingClass: FunctionClassDescriptor) : ClassTypeConstructorBase(storageManager, containingClass) {


    /**
     * Function kinds get a non-suspend supertype and SuspendFunction kinds a suspend one. Any
     * other kind has no supertypes.
     */
    override fun computeSupertypes(): List<TypeModel> {
        val descriptor = classDescriptor as FunctionClassDescriptor
        if (descriptor.kind == FunctionKind.Function) {
            return StringUtils.singletonList(FunctionSupertypes.create(descriptor, false))
        } else if (descriptor.kind == FunctionKind.SuspendFunction) {
            return StringUtils.singletonList(FunctionSupertypes.create(descriptor, true))
        } else {
            return EmptyLists.EMPTY
        }
    }
}
