/*
 * Serializable mutable box for a boolean whose text form is true or false.
 */
package reflect;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
