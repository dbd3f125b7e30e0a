/*
 * Serializable mutable int box whose text form is the decimal value.
 */
package reflect;

import java.io.Serializable;

public final class IntHolder implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
