/*
 * Builds the primitive-type lookup tables of a KotlinBuiltIns. For each PrimitiveType it fetches
 * the primitive Kotlin type and its array type and records three mappings, which are returned
 * together as a list.
 */
package app.builtins;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class BuiltinMappingsSupplier implements Function0 {
    public final KotlinBuiltIns builtinsContainer;

    public BuiltinMappingsSupplier(KotlinBuiltIns builtinsContainer) {
        this.builtinsContainer = builtinsContainer;
    }

    @Override
    public final Object invoke() {
        // Order of the returned list: primitive kind to array type, primitive type to array type,
        // then array type back to primitive type.
        EnumMap enumMap = new EnumMap(PrimitiveType.class);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        // The loop covers every PrimitiveType constant, so each map gets one entry per kind;
        // hashMap2 is hashMap with keys and values swapped.
        for (PrimitiveType primitiveType : PrimitiveType.values()) {
            SimpleType type = this.builtinsContainer.getPrimitiveKotlinType(primitiveType);
            SimpleType arrayType = this.builtinsContainer.getPrimitiveArrayKotlinType(primitiveType);
            enumMap.put(primitiveType, arrayType);
            hashMap.put(type, arrayType);
            hashMap2.put(arrayType, type);
        }
        // The library's own holder of these maps is private; the three maps are handed back in order.
        return Arrays.asList(enumMap, hashMap, hashMap2);
    }
}
