/*
 * Binds the habit to-do layout and exposes its empty-state views: a Button, a LinearLayout
 * container and two TextViews for the title and the message. The layout has no variables, so the
 * binding carries only view references and a dirty-flag word. invalidateAll sets that word,
 * executeBindings clears it and hasPendingBindings tests it, each inside the instance lock.
 * Instances are built through inflate or bind, which lead to mapBindings filling a four-slot
 * array. The private constructor unpacks that array in the order sViewsWithIds sets.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_todo_habit.xml: its views with ids and its variables. */
public class LayoutTodoHabitBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_habit_button_empty_state, 0);
        sViewsWithIds.put(R.id.empty_container, 1);
        sViewsWithIds.put(R.id.empty_state_message, 2);
        // The four ids take slots 0 to 3, in the order the constructor reads them.
        sViewsWithIds.put(R.id.empty_state_title, 3);
    }

    public final Button addHabitButtonEmptyState;
    public final LinearLayout emptyContainer;
    public final TextView emptyStateMessage;
    public final TextView emptyStateTitle;

    private long mDirtyFlags = -1;

    public LayoutTodoHabitBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 matches the number of entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutTodoHabitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, hence the 0.
        super(bindingComponent, root, 0);
        this.addHabitButtonEmptyState = (Button) bindings[0];
        this.emptyContainer = (LinearLayout) bindings[1];
        this.emptyStateMessage = (TextView) bindings[2];
        this.emptyStateTitle = (TextView) bindings[3];
        setRootTag(root);
        // Leaves the instance marked dirty, so a pass runs before the flags are first cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Requested after the lock is released, so the scheduling code does not run while this
        // object is locked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when every flag bit is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen in one locked step.
            mDirtyFlags = 0;
        }
    }

    public static LayoutTodoHabitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodoHabitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutTodoHabitBinding>inflateInternal(inflater, R.layout.layout_todo_habit, root, attachToRoot, component);
    }

    public static LayoutTodoHabitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodoHabitBinding inflate(LayoutInflater inflater, Object component) {
        // The view is not attached to any parent, so the caller adds the root where it is needed.
        return ViewDataBinding.<LayoutTodoHabitBinding>inflateInternal(inflater, R.layout.layout_todo_habit, null, false, component);
    }

    public static LayoutTodoHabitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTodoHabitBinding bind(View view, Object component) {
        // Casts the binding that DataBindingUtil returns for this layout id.
        return (LayoutTodoHabitBinding) bind(component, view, R.layout.layout_todo_habit);
    }
}
