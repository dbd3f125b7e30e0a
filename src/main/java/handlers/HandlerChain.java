package handlers;

/**
 * A chain step that turns one value into the next.
 */
public final class HandlerChain {

    public interface Handler {
        Object flattenSections(Object value);
    }

    private HandlerChain() {
    }
}
