package adapterutil;

import android.animation.Animator;
import android.util.SparseArray;
import android.widget.AbsListView;

/**
 * The state of an adapter's appear animations: which positions already animated, when the first
 * one started and the delays between items. The adapter starts the animations itself and stores
 * them here, keyed by the animated view.
 */
public class ItemAnimationController {
    /** The list or grid whose rows animate. */
    public static final class AdapterViewWrapper {
        public final AbsListView adapterView;

        public AdapterViewWrapper(AbsListView adapterView) {
            this.adapterView = adapterView;
        }
    }

    public final AdapterViewWrapper viewWrapper;
    public final SparseArray<Animator> animators = new SparseArray<>();
    public boolean shouldAnimate = true;
    public int firstAnimatedPosition = -1;
    public int lastAnimatedPosition = -1;
    public long animationStartMillis = -1;
    /** Delay before the first item, in ms. */
    public int initialDelay = 150;
    /** Delay between two items, in ms. */
    public int itemDelay = 100;
    /** Length of one item's animation, in ms. */
    public int duration = 300;

    public ItemAnimationController(AbsListView adapterView) {
        this.viewWrapper = new AdapterViewWrapper(adapterView);
    }
}
