package app.builtins;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import types.SimpleType;

/**
 * For every primitive type, builds three lookups: primitive to array type, element type to array
 * type, and the reverse array-to-element map.
 */
public final class BuiltinMappingsSupplier implements Function0 {
    public final BuiltinsContainer builtinsContainer;

    public BuiltinMappingsSupplier(BuiltinsContainer builtinsContainer) {
        this.builtinsContainer = builtinsContainer;
    }

    @Override
    public final Object invoke() {
        EnumMap enumMap = new EnumMap(PrimitiveType.class);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        for (PrimitiveType primitiveType : PrimitiveType.values()) {
            SimpleType type = BuiltinsContainer.getBuiltInTypeByName(this.builtinsContainer, primitiveType.typeName.asString());
            SimpleType arrayType = BuiltinsContainer.getBuiltInTypeByName(this.builtinsContainer, primitiveType.arrayTypeName.asString());
            enumMap.put(primitiveType, arrayType);
            hashMap.put(type, arrayType);
            hashMap2.put(arrayType, type);
        }
        return new BuiltinsContainer.Mappings(enumMap, hashMap, hashMap2);
    }
}
