package app.descriptors

import annotations.Annotations
import model.CallableMemberDescriptor
import model.ClassData
import model.ClassDescriptor
import model.ClassProto

/**
 * Annotations are always empty here; modality and visibility come from classData, and the flag
 * passed is true only when companionData exists.
 */
class LazyClassDescriptor(
        ownerDescriptor: ClassDescriptor,
        val classData: ClassData,
        val companionData: ClassData?,
        val classProto: ClassProto
) : RuleEngineHelper(
        ownerDescriptor,
        Annotations.EMPTY,
        classData.modality(),
        classData.visibility(),
        companionData != null,
        classProto.name,
        classData.source,
        null,
        CallableMemberDescriptor.Kind.DECLARATION,
        false,
        null
)
