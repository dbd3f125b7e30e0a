/*
 * Binds the activity_circle_feed layout to typed fields and declares no variables. A static table
 * gives each of three view ids a slot in the array that mapBindings fills. Slot 2 is filled with
 * the binding of an included spinner_full_screen layout instead of a plain view. The public
 * constructor maps the view tree, the private one casts each slot into its field, attaches the
 * included binding, tags the root and marks everything dirty. Rebind passes clear this binding's
 * flags and then run the included binding's own pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout activity_circle_feed.xml: its views with ids and its variables. */
public class ActivityCircleFeedBinding extends ViewDataBinding {
    /**
     * Maps each view id to the index in the bindings array that the private constructor reads, so
     * the keys here and the casts there must change together.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 0);
        sViewsWithIds.put(R.id.toolbar_title, 1);
        sViewsWithIds.put(R.id.progress_layout, 2);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // The size of 3 equals the slot count. The include is registered at index 2, and that same
        // index is where its binding object lands in the array.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(2, new String[] {"spinner_full_screen"}, new int[] {2}, new int[] {R.layout.spinner_full_screen});
    }

    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final SpinnerFullScreenBinding progressLayout;

    /**
     * With all bits set (-1), every binding counts as dirty. executeBindings resets the flags to
     * 0.
     */
    private long mDirtyFlags = -1;

    public ActivityCircleFeedBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 must equal the array size the private constructor indexes, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityCircleFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbarTitle = (TextView) bindings[1];
        this.progressLayout = (SpinnerFullScreenBinding) bindings[2];
        // Attaches the included binding to this one as its container before the first invalidation
        // reaches it.
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        // Starting fully dirty makes hasPendingBindings report true until the first pass has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // The invalidation is passed down so the spinner layout rebinds in the same cycle.
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are clear, so the included binding decides whether work
        // remains.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under one lock, so an invalidation that arrives after
            // this point sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(progressLayout);
    }

    public static ActivityCircleFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCircleFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityCircleFeedBinding>inflateInternal(inflater, R.layout.activity_circle_feed, root, attachToRoot, component);
    }

    public static ActivityCircleFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCircleFeedBinding inflate(LayoutInflater inflater, Object component) {
        // Passing a null parent with attachToRoot false inflates a detached tree.
        return ViewDataBinding.<ActivityCircleFeedBinding>inflateInternal(inflater, R.layout.activity_circle_feed, null, false, component);
    }

    public static ActivityCircleFeedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCircleFeedBinding bind(View view, Object component) {
        // Looks the binding up by the layout id and casts it to this type.
        return (ActivityCircleFeedBinding) bind(component, view, R.layout.activity_circle_feed);
    }
}
