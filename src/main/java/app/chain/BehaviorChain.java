package app.chain;

import app.callbacks.BaseChain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BehaviorChain extends BaseChain<Behavior> {
    /**
     * Behaviors keep the given order. Passing none gives an empty chain.
     */
    public BehaviorChain(Behavior... behaviors) {
        List list = Arrays.asList(behaviors);
        this.items.addAll(list);
    }

    @Override
    public final BehaviorChain clone() {
        // The copy is shallow: both chains hold the same Behavior objects, not clones of them.
        BehaviorChain behaviorChain = new BehaviorChain(new Behavior[0]);
        behaviorChain.items.addAll(Collections.unmodifiableList(new ArrayList(this.items)));
        return behaviorChain;
    }
}
