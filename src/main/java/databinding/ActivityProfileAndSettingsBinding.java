/*
 * Holds typed references to the views of activity_profile_and_settings and to the binding of the
 * toolbar_actionbar layout included in it. The public constructor walks the inflated tree once
 * with mapBindings, guided by sViewsWithIds and sIncludes, and the private one casts each of the
 * four slots to its field type. One dirty-flag word, guarded by this object's lock, records
 * pending work. invalidateAll, hasPendingBindings and executeBindings each also reach the toolbar
 * binding, so the two refresh together. The layout declares no variables.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding of the data-binding layout activity_profile_and_settings.xml: its views with ids and its variables. */
public class ActivityProfileAndSettingsBinding extends ViewDataBinding {
    /**
     * Maps each view id to the slot where mapBindings puts that view; the slot numbers must agree
     * with the indexes read in the private constructor and with the array size of 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 0);
        sViewsWithIds.put(R.id.headerBackgroundImage, 1);
        sViewsWithIds.put(R.id.join_sphere_button, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
    }

    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(4);
        // Registers the toolbar_actionbar include so slot 3 receives that layout's binding object
        // rather than a plain view, which is why toolbarLayout is cast to ToolbarActionbarBinding.
        sIncludes.setIncludes(3, new String[] {"toolbar_actionbar"}, new int[] {3}, new int[] {R.layout.toolbar_actionbar});
    }

    public final View header;
    public final FloatingActionButton headerBackgroundImage;
    public final TextView joinSphereButton;
    public final ToolbarActionbarBinding toolbarLayout;

    /**
     * Starts as -1, every bit set, so the first pass treats everything as changed.
     */
    private long mDirtyFlags = -1;

    public ActivityProfileAndSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityProfileAndSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = (View) bindings[0];
        this.headerBackgroundImage = (FloatingActionButton) bindings[1];
        this.joinSphereButton = (TextView) bindings[2];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[3];
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar binding are routed through this one.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Must follow the field assignments, since invalidateAll calls
        // toolbarLayout.invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so pending work anywhere in the pair reports
        // true.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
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
            // Flags are snapshotted and cleared under the lock, so a change made while this pass
            // runs sets fresh bits that survive it.
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work synchronously inside this pass.
        executeBindingsOn(toolbarLayout);
    }

    public static ActivityProfileAndSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileAndSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityProfileAndSettingsBinding>inflateInternal(inflater, R.layout.activity_profile_and_settings, root, attachToRoot, component);
    }

    public static ActivityProfileAndSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileAndSettingsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityProfileAndSettingsBinding>inflateInternal(inflater, R.layout.activity_profile_and_settings, null, false, component);
    }

    public static ActivityProfileAndSettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileAndSettingsBinding bind(View view, Object component) {
        return (ActivityProfileAndSettingsBinding) bind(component, view, R.layout.activity_profile_and_settings);
    }
}
