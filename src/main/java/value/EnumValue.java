/*
 * Immutable property value that carries a single ritual type constant.
 */
package value;

import co.sylavik.shared.data.enums.RitualType;

public final class EnumValue implements PropertyValue {
    public final RitualType value;

    public EnumValue(RitualType value) {
        this.value = value;
    }
}
