/*
 * Connects the widget_alarmhead layout's back arrow, content group and head view to fields, and
 * holds a count. The public constructor maps the tree once into a three-slot array by view id, and
 * the private constructor reads the three views from it. Each setter call and invalidation sets
 * dirty bits and requests a rebind, and executeBindings clears those bits under the same lock. The
 * static inflate and bind methods build the binding with the default component or a given one.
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
import co.sylavik.app.ui.views.AlarmHeadView;

/** Binding of the data-binding layout widget_alarmhead.xml: its views with ids and its variables. */
public class WidgetAlarmheadBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_arrow, 0);
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.head_view, 2);
    }

    public final View backArrow;
    public final ViewGroup content;
    public final AlarmHeadView headView;

    /**
     * Last value given to setCount. It is 0 until the first call, because the constructor does not
     * set it.
     */
    protected int mCount;

    /**
     * Bit 0x1 marks the count as changed. -1 marks every bit, so a new binding is fully dirty.
     */
    private long mDirtyFlags = -1;

    public WidgetAlarmheadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WidgetAlarmheadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slots follow sViewsWithIds: back_arrow 0, content 1, head_view 2. A slot whose id is
        // missing from the layout stays null and the field is null.
        this.backArrow = (View) bindings[0];
        this.content = (ViewGroup) bindings[1];
        this.headView = (AlarmHeadView) bindings[2];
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
                // True whenever any bit remains, whether from invalidateAll or from setCount.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The count is set through setCount, not through a variable id, so every id here gets
        // false.
        return false;
    }

    /**
     * Stores the count and then sets bit 0x1. For example, after a pass the flags are 0, and
     * setCount(3) makes them 0x1, so hasPendingBindings is true until the next executeBindings.
     */
    public void setCount(int count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Asks the library to schedule a binding pass for the new dirty bit.
        requestRebind();
    }

    public int getCount() {
        return mCount;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps any bit set by a concurrent setCount or
            // invalidateAll, either in this pass or in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static WidgetAlarmheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetAlarmheadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<WidgetAlarmheadBinding>inflateInternal(inflater, R.layout.widget_alarmhead, root, attachToRoot, component);
    }

    public static WidgetAlarmheadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetAlarmheadBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return ViewDataBinding.<WidgetAlarmheadBinding>inflateInternal(inflater, R.layout.widget_alarmhead, null, false, component);
    }

    public static WidgetAlarmheadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetAlarmheadBinding bind(View view, Object component) {
        // The library returns the binding it has for widget_alarmhead. The cast narrows it to this
        // class.
        return (WidgetAlarmheadBinding) bind(component, view, R.layout.widget_alarmhead);
    }
}
