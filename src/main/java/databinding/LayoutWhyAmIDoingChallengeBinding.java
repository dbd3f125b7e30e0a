/*
 * Gives typed access to the close button, content frame and description text of
 * layout_why_am_i_doing_challenge, which declares no variables. All three fields come from the
 * slot array built by mapBindings, so the root is not itself one of them. The constructor ends by
 * marking the binding fully dirty. The single executeBindings pass only resets the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_why_am_i_doing_challenge.xml: its views with ids and its variables. */
public class LayoutWhyAmIDoingChallengeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order here: closeButton 0, contentLayout 1, description_text 2. The
        // constructor's casts rely on that order.
        sViewsWithIds.put(R.id.closeButton, 0);
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.description_text, 2);
    }

    public final Button closeButton;
    public final FrameLayout contentLayout;
    public final TextView descriptionText;

    private long mDirtyFlags = -1;

    public LayoutWhyAmIDoingChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, one per entry in sViewsWithIds; a count below 3 would leave bindings[2] out
        // of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutWhyAmIDoingChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the XML; a mismatch throws ClassCastException
        // while the binding is built.
        this.closeButton = (Button) bindings[0];
        this.contentLayout = (FrameLayout) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        setRootTag(root);
        // Leaves hasPendingBindings true until the first scheduled executeBindings clears the
        // flags.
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
            // Any set bit counts, so a single pending change is enough to report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The reset happens inside the lock, so a concurrent invalidateAll either lands before
            // the snapshot or leaves a fresh pending state after it.
            mDirtyFlags = 0;
        }
    }

    public static LayoutWhyAmIDoingChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWhyAmIDoingChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the inflated view to root; false only borrows root's layout
        // parameters.
        return ViewDataBinding.<LayoutWhyAmIDoingChallengeBinding>inflateInternal(inflater, R.layout.layout_why_am_i_doing_challenge, root, attachToRoot, component);
    }

    public static LayoutWhyAmIDoingChallengeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWhyAmIDoingChallengeBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutWhyAmIDoingChallengeBinding>inflateInternal(inflater, R.layout.layout_why_am_i_doing_challenge, null, false, component);
    }

    public static LayoutWhyAmIDoingChallengeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWhyAmIDoingChallengeBinding bind(View view, Object component) {
        return (LayoutWhyAmIDoingChallengeBinding) bind(component, view, R.layout.layout_why_am_i_doing_challenge);
    }
}
