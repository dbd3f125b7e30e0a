// Stand-in for kotlin-reflect's internal depth-first search (kotlin.reflect.jvm.internal.impl.utils
// .DFS): only the callback that gives a node's neighbours, which the decompiled callers implement.
package traversal;

public final class Traversal {

    private Traversal() {
    }

    /** Gives the nodes reached from a node. */
    public interface Callback {
        Iterable getSupertypes(Object node);
    }
}
