/*
 * An immutable notify key that pairs an int type with a string ID. Its value-based equals and
 * hashCode let the notifiers' key sets drop duplicate changes.
 */
package notify;

import enumnames.EnumNames;
import enums.IntEnums;

public final class TypedNotifyKey extends Notifier.NotifyKey {
    public final int type;
    public final String id;

    public TypedNotifyKey(int type, String id) {
        // Type 0 is rejected with a NullPointerException, as is a null ID, so every key has a
        // non-zero type and a non-null ID.
        if (type == 0) {
            throw new NullPointerException("Null type");
        } else {
            this.type = type;
            if (id == null) {
                throw new NullPointerException("Null id");
            } else {
                this.id = id;
            }
        }
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object o) {
        // Any NotifyKey can be equal to this one, compared by IntEnums.areEqual on the type and by
        // string equality on the ID.
        if (o == this) {
            return true;
        } else if (o instanceof Notifier.NotifyKey) {
            Notifier.NotifyKey that = (Notifier.NotifyKey) o;
            int thatType = that.getType();
            return IntEnums.areEqual(this.type, thatType) && this.id.equals(that.getId());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is ((1000003 ^ ordinal) * 1000003) ^ id.hashCode(), where the multiplication
        // wraps on int overflow.
        int h = 1000003;
        h ^= IntEnums.ordinal(this.type);
        h *= 1000003;
        h ^= this.id.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // The result looks like "Notify{type=<name>, id=<id>}", with the name taken from
        // EnumNames.
        return new StringBuilder("Notify{type=").append(EnumNames.notifyTypeName(this.type)).append(", id=").append(this.id).append("}").toString();
    }
}
