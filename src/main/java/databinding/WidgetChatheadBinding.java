/*
 * Links the widget_chathead layout's habit head container to a field and runs the data-binding
 * library's dirty-flag cycle for a layout without variables. The public constructor maps the tree
 * by view id into a one-slot array, and the private constructor takes the container from it. It
 * then tags the root and marks everything dirty. executeBindings only clears the flags. The static
 * inflate and bind methods build the binding with the default component or a given one.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout widget_chathead.xml: its views with ids and its variables. */
public class WidgetChatheadBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.habit_head_container, 0);
    }

    public final FrameLayout habitHeadContainer;

    /**
     * -1 marks every bit dirty, so hasPendingBindings is true for a new binding until it has been
     * bound once.
     */
    private long mDirtyFlags = -1;

    public WidgetChatheadBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the size of the array mapBindings fills, one slot for habit_head_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private WidgetChatheadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the index sViewsWithIds gives habit_head_container. The view there must be a
        // FrameLayout or the cast throws.
        this.habitHeadContainer = (FrameLayout) bindings[0];
        // Tags the root view with this binding, so DataBindingUtil.getBinding on the root finds
        // it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taken under the lock invalidateAll uses, so a flag set at the same time is either
        // cleared by this pass or kept for the next.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static WidgetChatheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetChatheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<WidgetChatheadBinding>inflateInternal(inflater, R.layout.widget_chathead, root, attachToRoot, component);
    }

    public static WidgetChatheadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetChatheadBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and attachToRoot false, so the returned tree is not in any
        // hierarchy yet.
        return ViewDataBinding.<WidgetChatheadBinding>inflateInternal(inflater, R.layout.widget_chathead, null, false, component);
    }

    public static WidgetChatheadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetChatheadBinding bind(View view, Object component) {
        // Casts what the library binds for widget_chathead. A view from another layout gives
        // another binding class and the cast fails.
        return (WidgetChatheadBinding) bind(component, view, R.layout.widget_chathead);
    }
}
