/*
 * Binds one day page of the ritual detail: a LinearListView of habits and an included empty-state
 * layout with its own child binding. With no variables of its own, the binding only keeps that
 * child in step. invalidateAll, hasPendingBindings and executeBindings each handle the local dirty
 * flags first, then forward to the empty-state binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.linearlistview.LinearListView;

/** Binding of the data-binding layout fragment_ritual_detail_day_view.xml: its views with ids and its variables. */
public class FragmentRitualDetailDayViewBinding extends ViewDataBinding {
    /**
     * Slot 0 is the empty state, which sIncludes also claims; slot 1 is the habits list.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_state, 0);
        sViewsWithIds.put(R.id.habits_list, 1);
    }

    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(2);
        // The layout_todo_habit include lands in slot 0 as a LayoutTodoHabitBinding, matching the
        // cast of bindings[0].
        sIncludes.setIncludes(0, new String[] {"layout_todo_habit"}, new int[] {0}, new int[] {R.layout.layout_todo_habit});
    }

    public final LayoutTodoHabitBinding emptyState;
    public final LinearListView habitsList;

    private long mDirtyFlags = -1;

    public FragmentRitualDetailDayViewBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots for two ids; sIncludes turns slot 0 into a child binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentRitualDetailDayViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emptyState = (LayoutTodoHabitBinding) bindings[0];
        this.habitsList = (LinearListView) bindings[1];
        // Links the empty state's binding to this one before invalidateAll, so the first pass
        // covers it.
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Invalidates the child too, so its bindings rerun along with this page.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page counts as pending while the empty-state child has dirty bits, even if this
        // binding's own flags are 0.
        if (emptyState.hasPendingBindings()) {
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
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared.
        executeBindingsOn(emptyState);
    }

    public static FragmentRitualDetailDayViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRitualDetailDayViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentRitualDetailDayViewBinding>inflateInternal(inflater, R.layout.fragment_ritual_detail_day_view, root, attachToRoot, component);
    }

    public static FragmentRitualDetailDayViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRitualDetailDayViewBinding inflate(LayoutInflater inflater, Object component) {
        // Unattached inflation; the caller adds the page's root view to a parent.
        return ViewDataBinding.<FragmentRitualDetailDayViewBinding>inflateInternal(inflater, R.layout.fragment_ritual_detail_day_view, null, false, component);
    }

    public static FragmentRitualDetailDayViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRitualDetailDayViewBinding bind(View view, Object component) {
        // Binds an already inflated root of fragment_ritual_detail_day_view and casts the result
        // to this class.
        return (FragmentRitualDetailDayViewBinding) bind(component, view, R.layout.fragment_ritual_detail_day_view);
    }
}
