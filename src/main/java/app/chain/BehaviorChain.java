package app.chain;

import app.callbacks.BaseChain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BehaviorChain extends BaseChain<CaptureListener> {
    /**
     * Behaviors keep the given order. Passing none gives an empty chain.
     */
    public BehaviorChain(CaptureListener... behaviors) {
        List list = Arrays.asList(behaviors);
        this.behaviors.addAll(list);
    }

    @Override
    public final BehaviorChain clone() {
        // The copy is shallow: both chains hold the same listener objects, not clones of them.
        BehaviorChain behaviorChain = new BehaviorChain(new CaptureListener[0]);
        behaviorChain.behaviors.addAll(Collections.unmodifiableList(new ArrayList(this.behaviors)));
        return behaviorChain;
    }
}
