/*
 * Wraps a class descriptor as a Java property descriptor, with the owner as its containing
 * declaration. Modality, visibility and source come from classData and the name from classProto.
 * Annotations are empty and no original descriptor is supplied. The boolean flag is true only when
 * companionData is present.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Named
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor

class LazyClassDescriptor(
        ownerDescriptor: ClassDescriptor,
        val classData: ClassDescriptor,
        val companionData: ClassDescriptor?,
        val classProto: Named
) : JavaPropertyDescriptor(
        ownerDescriptor,
        AnnotationsImpl(emptyList()),
        classData.modality,
        classData.visibility,
        companionData != null,
        classProto.name,
        classData.source,
        null,
        CallableMemberDescriptor.Kind.DECLARATION,
        false,
        null
)
