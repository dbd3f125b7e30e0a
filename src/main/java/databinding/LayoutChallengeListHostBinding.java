/*
 * Binds a layout with three id-mapped views (a card, an image and a text) and no variables.
 * Construction collects the views into a three-slot array and assigns each field from its slot. It
 * then tags the root with this binding and marks everything dirty. Rebinding passes only clear the
 * flags, so this class never changes what the views show.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_challenge_list_host.xml: its views with ids and its variables. */
public class LayoutChallengeListHostBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are array slots: the card goes to 0, the image to 1 and the text to 2. The
        // constructor reads them back in that order.
        sViewsWithIds.put(R.id.host_card, 0);
        sViewsWithIds.put(R.id.host_image, 1);
        sViewsWithIds.put(R.id.host_text, 2);
    }

    public final CardView hostCard;
    public final ImageView hostImage;
    public final TextView hostText;

    /**
     * All bits set at start, so the first pass is pending from construction.
     */
    private long mDirtyFlags = -1;

    public LayoutChallengeListHostBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 covers slots 0 to 2; each slot must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutChallengeListHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.hostCard = (CardView) bindings[0];
        this.hostImage = (ImageView) bindings[1];
        this.hostText = (TextView) bindings[2];
        // Tags the root with this binding so the library finds it again for the same view.
        setRootTag(root);
        // Raises every flag and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag is set, which covers the time from construction until the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables in this layout, every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and reset under the lock, so a flag raised after the reset is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutChallengeListHostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChallengeListHostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutChallengeListHostBinding>inflateInternal(inflater, R.layout.layout_challenge_list_host, root, attachToRoot, component);
    }

    public static LayoutChallengeListHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChallengeListHostBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent, the inflated root is not attached anywhere and gets no parent-based
        // layout params.
        return ViewDataBinding.<LayoutChallengeListHostBinding>inflateInternal(inflater, R.layout.layout_challenge_list_host, null, false, component);
    }

    public static LayoutChallengeListHostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChallengeListHostBinding bind(View view, Object component) {
        // The layout id selects this binding; the cast holds only for views from
        // layout_challenge_list_host.
        return (LayoutChallengeListHostBinding) bind(component, view, R.layout.layout_challenge_list_host);
    }
}
