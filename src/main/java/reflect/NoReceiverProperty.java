/*
 * Concrete property reference built with flags 0, so all its behaviour comes from
 * ReflectiveProperty0.
 */
package reflect;

public final class NoReceiverProperty extends ReflectiveProperty0 {

    public NoReceiverProperty() {
        super(0);
    }
}
