/*
 * Binds the profile-setup screen: four plain views and two nested layouts, a background and a
 * toolbar, each with its own child binding. The layout has no variables, so this binding holds no
 * data of its own. Its job is to keep the two child bindings in step. invalidateAll,
 * hasPendingBindings and executeBindings first handle the local dirty flags, then forward to both
 * children. As a result, the screen reports pending work while either child has any, and one pass
 * runs both children.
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

/** Binding of the data-binding layout fragment_profile_setup.xml: its views with ids and its variables. */
public class FragmentProfileSetupBinding extends ViewDataBinding {
    /**
     * Slots 0 to 5 for the ids. Slots 1 and 5 are also claimed by sIncludes, so those two come
     * back as child bindings rather than views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.background_layout, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.profile_image, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
    }

    /**
     * Tells mapBindings which slots are include tags, so it returns a child binding for each of
     * them instead of a raw view.
     */
    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(6);
        // The include_alnotra_background include goes to slot 1 with its own layout; the next line
        // sends toolbar_actionbar to slot 5. Each slot must agree with the cast in the private
        // constructor.
        sIncludes.setIncludes(1, new String[] {"include_alnotra_background"}, new int[] {1}, new int[] {R.layout.include_alnotra_background});
        sIncludes.setIncludes(5, new String[] {"toolbar_actionbar"}, new int[] {5}, new int[] {R.layout.toolbar_actionbar});
    }

    public final TextView actionButton;
    public final IncludeAlnotraBackgroundBinding backgroundLayout;
    public final TextView descriptionText;
    public final FloatingActionButton profileImage;
    public final TextView titleText;
    public final ToolbarActionbarBinding toolbarLayout;

    private long mDirtyFlags = -1;

    public FragmentProfileSetupBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, with sIncludes passed, so slots 1 and 5 come back as bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentProfileSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (TextView) bindings[0];
        this.backgroundLayout = (IncludeAlnotraBackgroundBinding) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.profileImage = (FloatingActionButton) bindings[3];
        this.titleText = (TextView) bindings[4];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[5];
        // Registers each child as contained by this binding. This is done before invalidateAll so
        // the first pass reaches both children.
        setContainedBinding(this.backgroundLayout);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Children are invalidated too, so one call forces a full rebind of the whole screen,
        // background and toolbar included.
        backgroundLayout.invalidateAll();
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
        // Checked after the local flags: the screen is pending while it or either child still has
        // dirty bits.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own. The pass runs each child's pending bindings,
        // background first, then toolbar.
        executeBindingsOn(backgroundLayout);
        executeBindingsOn(toolbarLayout);
    }

    public static FragmentProfileSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentProfileSetupBinding>inflateInternal(inflater, R.layout.fragment_profile_setup, root, attachToRoot, component);
    }

    public static FragmentProfileSetupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileSetupBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attach; the caller places the returned root view.
        return ViewDataBinding.<FragmentProfileSetupBinding>inflateInternal(inflater, R.layout.fragment_profile_setup, null, false, component);
    }

    public static FragmentProfileSetupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileSetupBinding bind(View view, Object component) {
        // Casts the binding found or created for this view to this class; the view must be a root
        // of fragment_profile_setup.
        return (FragmentProfileSetupBinding) bind(component, view, R.layout.fragment_profile_setup);
    }
}
