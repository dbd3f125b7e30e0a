/*
 * Serializable mutable box for any value; a null value prints as the text null.
 */
package reflect;

import java.io.Serializable;

public final class ObjectHolder<T> implements Serializable {
    public T value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
