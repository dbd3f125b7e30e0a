/*
 * Serializable mutable float box; toString uses String.valueOf, so 1.5f prints as 1.5.
 */
package reflect;

import java.io.Serializable;

public final class FloatHolder implements Serializable {
    public float value;

    @Override
    public final String toString() {
        String text = String.valueOf(this.value);
        return text;
    }
}
