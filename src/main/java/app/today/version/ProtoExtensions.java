/*
 * Declares protobuf extensions on Kotlin metadata messages and registers them, so a parse given
 * that registry can read them. Of the twelve, ten are repeated ProtoBuf.Annotation lists and one
 * is a singular ProtoBuf.Annotation.Argument.Value; all of these are MESSAGE fields spread over
 * types such as Class, Function and Property. The twelfth is an INT32 on ProtoBuf.Package. The
 * static block fills every field when the class loads, so all of them are set before
 * registerAllExtensions reads them.
 */
package app.today.version;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public final class ProtoExtensions {
    /**
     * A singular INT32 extension on ProtoBuf.Package with field number 151, a default value of 0
     * and no enum map.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Package, Integer> intExtension = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);
    /**
     * Each of these fields is final and assigned exactly once in the static block below. Leaving
     * one unassigned is a compile error.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Class, List<ProtoBuf.Annotation>> routineListExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Constructor, List<ProtoBuf.Annotation>> goalListExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Function, List<ProtoBuf.Annotation>> habitListExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> tagListExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> reminderListExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> stepListExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value> detailExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>> ritualListExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>> dayListExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Type, List<ProtoBuf.Annotation>> planListExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>> noteListExtension;

    static {
        // Field numbers repeat across containing types: 150 is used eight times. Within ProtoBuf.Property they
        // stay distinct: tag, detail, reminder and step use 150, 151, 152 and 153. A new ProtoBuf.Property
        // extension needs a number not already used on ProtoBuf.Property.
        ProtoBuf.Class generatedMessageLite = ProtoBuf.Class.getDefaultInstance();
        // This default Annotation instance serves as the element template for every repeated
        // extension, since each list holds Annotation messages.
        ProtoBuf.Annotation detail = ProtoBuf.Annotation.getDefaultInstance();
        // Every extension built in this block uses the MESSAGE wire type; only intExtension,
        // declared outside it, is INT32.
        WireFormat.FieldType fieldType = WireFormat.FieldType.MESSAGE;
        // The false argument marks the list as not packed; packed encoding applies only to scalar
        // fields, never to messages.
        routineListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(generatedMessageLite, detail, null, 150, fieldType, false, ProtoBuf.Annotation.class);
        goalListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Constructor.getDefaultInstance(), detail, null, 150, fieldType, false, ProtoBuf.Annotation.class);
        habitListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Function.getDefaultInstance(), detail, null, 150, fieldType, false, ProtoBuf.Annotation.class);
        ProtoBuf.Property generatedMessageLite2 = ProtoBuf.Property.getDefaultInstance();
        tagListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(generatedMessageLite2, detail, null, 150, fieldType, false, ProtoBuf.Annotation.class);
        reminderListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(generatedMessageLite2, detail, null, 152, fieldType, false, ProtoBuf.Annotation.class);
        stepListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(generatedMessageLite2, detail, null, 153, fieldType, false, ProtoBuf.Annotation.class);
        ProtoBuf.Annotation.Argument.Value generatedMessageLite3 = ProtoBuf.Annotation.Argument.Value.getDefaultInstance();
        // detailExtension holds a single ProtoBuf.Annotation.Argument.Value. Every other MESSAGE extension here holds a
        // list of ProtoBuf.Annotation.
        detailExtension = GeneratedMessageLite.newSingularGeneratedExtension(generatedMessageLite2, generatedMessageLite3, generatedMessageLite3, null, 151, fieldType, ProtoBuf.Annotation.Argument.Value.class);
        ritualListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.EnumEntry.getDefaultInstance(), detail, null, 150, fieldType, false, ProtoBuf.Annotation.class);
        dayListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.ValueParameter.getDefaultInstance(), detail, null, 150, fieldType, false, ProtoBuf.Annotation.class);
        planListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Type.getDefaultInstance(), detail, null, 150, fieldType, false, ProtoBuf.Annotation.class);
        noteListExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(), detail, null, 150, fieldType, false, ProtoBuf.Annotation.class);
    }

    /**
     * Adds all twelve extensions to the given registry. A parse that should read them needs a
     * registry that has passed through here.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
        // The order of the add calls does not affect lookup. The registry keys each extension by
        // containing type and field number, which is why 150 can repeat across different
        // containing types.
        extensionRegistryLite.add(intExtension);
        extensionRegistryLite.add(routineListExtension);
        extensionRegistryLite.add(goalListExtension);
        extensionRegistryLite.add(habitListExtension);
        extensionRegistryLite.add(tagListExtension);
        extensionRegistryLite.add(reminderListExtension);
        extensionRegistryLite.add(stepListExtension);
        extensionRegistryLite.add(detailExtension);
        extensionRegistryLite.add(ritualListExtension);
        extensionRegistryLite.add(dayListExtension);
        extensionRegistryLite.add(planListExtension);
        extensionRegistryLite.add(noteListExtension);
    }
}
