/*
 * Binds a layout whose only id-mapped view is a TextView with the id title_text, exposed as
 * titleText. No variables are accepted, so nothing in this class writes text into that view. The
 * constructor maps the root into a one-slot array, keeps the view, tags the root and schedules a
 * first pass, which only clears the dirty flags. The static inflate and bind overloads are the
 * entry points.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_challenge_list_challenge_tile.xml: its views with ids and its variables. */
public class LayoutChallengeListChallengeTileBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the view's slot in the bindings array; the constructor reads slot 0 back as
        // titleText.
        sViewsWithIds.put(R.id.title_text, 0);
    }

    public final TextView titleText;

    /**
     * Starts at -1, fully dirty, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1;

    public LayoutChallengeListChallengeTileBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the array size and must exceed the highest slot in sViewsWithIds, which here is
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutChallengeListChallengeTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast requires title_text in this layout to be a TextView; any other class fails here
        // during binding.
        this.titleText = (TextView) bindings[0];
        // Tags the root with this binding so a later lookup for the view returns this instance.
        setRootTag(root);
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
            // Any nonzero bit means a pass is pending. With no variables, only construction or
            // invalidateAll can raise the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset together under the lock, so no flag set by another thread is dropped
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutChallengeListChallengeTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChallengeListChallengeTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The other inflate and bind overloads end here or in their own inflateInternal or bind
        // call, each passing R.layout.layout_challenge_list_challenge_tile.
        return ViewDataBinding.<LayoutChallengeListChallengeTileBinding>inflateInternal(inflater, R.layout.layout_challenge_list_challenge_tile, root, attachToRoot, component);
    }

    public static LayoutChallengeListChallengeTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChallengeListChallengeTileBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutChallengeListChallengeTileBinding>inflateInternal(inflater, R.layout.layout_challenge_list_challenge_tile, null, false, component);
    }

    public static LayoutChallengeListChallengeTileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutChallengeListChallengeTileBinding bind(View view, Object component) {
        // The cast holds only when the view was inflated from
        // layout_challenge_list_challenge_tile.
        return (LayoutChallengeListChallengeTileBinding) bind(component, view, R.layout.layout_challenge_list_challenge_tile);
    }
}
