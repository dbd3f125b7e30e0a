/*
 * Exposes the Toolbar of activity_sphere_letter through a typed field set once when the binding is
 * built. The public constructor gathers it into a one-slot array via mapBindings, and the private
 * one casts slot 0 into toolbar, tags the root and invalidates all flags so a first pass is
 * scheduled. With no variables in the layout, setVariable refuses every id and each rebind pass
 * only resets the dirty word.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout activity_sphere_letter.xml: its views with ids and its variables. */
public class ActivitySphereLetterBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is where mapBindings places the toolbar; the constructor reads the same index.
        sViewsWithIds.put(R.id.toolbar, 0);
    }

    public final Toolbar toolbar;

    /**
     * Guarded by this object's lock in every read and write below.
     */
    private long mDirtyFlags = -1;

    public ActivitySphereLetterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ActivitySphereLetterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // requestRebind is called outside the lock, after the flags are set, so the scheduled pass
        // sees them.
        requestRebind();
    }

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
        // No variable id is recognised, so false is returned for all.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock: invalidations made after this point set new bits
            // for a later pass.
            mDirtyFlags = 0;
        }
    }

    public static ActivitySphereLetterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySphereLetterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivitySphereLetterBinding>inflateInternal(inflater, R.layout.activity_sphere_letter, root, attachToRoot, component);
    }

    public static ActivitySphereLetterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySphereLetterBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivitySphereLetterBinding>inflateInternal(inflater, R.layout.activity_sphere_letter, null, false, component);
    }

    public static ActivitySphereLetterBinding bind(View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySphereLetterBinding bind(View view, Object component) {
        return (ActivitySphereLetterBinding) bind(component, view, R.layout.activity_sphere_letter);
    }
}
