package app.callbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered set of callbacks of one kind; subclasses say how a copy is made.
 */
public abstract class BaseChain<C> implements Cloneable {
    public final List<C> behaviors = new ArrayList<>();

    @Override
    public abstract BaseChain<C> clone();
}
