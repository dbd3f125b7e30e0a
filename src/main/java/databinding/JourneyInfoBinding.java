/*
 * Binds journey_info, exposing a track title and subtitle, a journey_info view, a FrameLayout
 * reveal container and a description TextView, with no variables. mapBindings puts each of the
 * five ids into the slot given by the static map, and the private constructor casts the slots, in
 * order, into the public fields. Construction then tags the root and sets every dirty bit.
 * executeBindings only clears those bits, because nothing in the layout is computed from
 * variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.R;

/** Binding of the data-binding layout journey_info.xml: a track row's title, subtitle, info button and revealed description. */
public class JourneyInfoBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 4 are read back in this order by the constructor, so inserting an id means
        // shifting the later indices on both sides.
        sViewsWithIds.put(R.id.track_title, 0);
        sViewsWithIds.put(R.id.track_subtitle, 1);
        sViewsWithIds.put(R.id.journey_info, 2);
        sViewsWithIds.put(R.id.reveal_container, 3);
        sViewsWithIds.put(R.id.journey_description, 4);
    }

    public final TextView trackTitle;
    public final TextView trackSubtitle;
    /**
     * Typed as plain View, so whatever view type carries this id in the layout is accepted.
     */
    public final View journeyInfo;
    public final FrameLayout revealContainer;
    public final TextView journeyDescription;

    /**
     * The value -1 marks every binding as dirty until the first pass.
     */
    private long mDirtyFlags = -1;

    public JourneyInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 matches the five entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private JourneyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.trackTitle = (TextView) bindings[0];
        this.trackSubtitle = (TextView) bindings[1];
        // The cast to View cannot fail, unlike the TextView and FrameLayout casts around it.
        this.journeyInfo = (View) bindings[2];
        // Throws ClassCastException if reveal_container is not a FrameLayout.
        this.revealContainer = (FrameLayout) bindings[3];
        this.journeyDescription = (TextView) bindings[4];
        setRootTag(root);
        // Sets the flags to -1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Requests a pass after the flags are marked, so the pass has dirty bits to clear.
        requestRebind();
    }

    /**
     * Reports true after creation or invalidation, and false once executeBindings has reset the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout takes no variables, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing under the lock is the whole pass. No local copy is taken, because no bit is
            // ever tested.
            mDirtyFlags = 0;
        }
    }

    public static JourneyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static JourneyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<JourneyInfoBinding>inflateInternal(inflater, R.layout.journey_info, root, attachToRoot, component);
    }

    public static JourneyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static JourneyInfoBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attach, the returned root is detached and gets no parent layout
        // params.
        return ViewDataBinding.<JourneyInfoBinding>inflateInternal(inflater, R.layout.journey_info, null, false, component);
    }

    public static JourneyInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static JourneyInfoBinding bind(View view, Object component) {
        // Expects the root view of a journey_info inflation and casts the result to this type.
        return (JourneyInfoBinding) bind(component, view, R.layout.journey_info);
    }
}
