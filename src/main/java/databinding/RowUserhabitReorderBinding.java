/*
 * Gives a reorderable habit row typed access to its action button, drag handle, duration and title
 * texts and icon, with no layout variables. The public constructor maps the five ids to slots
 * through sViewsWithIds and casts each slot to its field. It then tags the root and marks the
 * binding fully dirty. After that only the dirty-flag cycle runs, and executeBindings sets no view
 * content.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout row_userhabit_reorder.xml: its views with ids and its variables. */
public class RowUserhabitReorderBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 0 to 4 follow this order and must stay in step with the casts in the
        // constructor.
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.drag_handle, 1);
        sViewsWithIds.put(R.id.duration_text, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
        sViewsWithIds.put(R.id.title_text, 4);
    }

    public final ImageButton actionButton;
    public final View dragHandle;
    public final TextView durationText;
    public final ImageView iconImage;
    public final TextView titleText;

    private long mDirtyFlags = -1;

    public RowUserhabitReorderBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, one for each mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RowUserhabitReorderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (ImageButton) bindings[0];
        // Kept as a plain View, so drag_handle can be any view type in the layout without breaking
        // this cast.
        this.dragHandle = (View) bindings[1];
        this.durationText = (TextView) bindings[2];
        this.iconImage = (ImageView) bindings[3];
        // A slot whose view type differs from its cast throws ClassCastException when the binding
        // is built.
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        // Runs after every field is set, leaving hasPendingBindings true until the first pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags under the lock and writes no view, so the row's content stays
            // whatever callers set through the fields.
            mDirtyFlags = 0;
        }
    }

    public static RowUserhabitReorderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowUserhabitReorderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<RowUserhabitReorderBinding>inflateInternal(inflater, R.layout.row_userhabit_reorder, root, attachToRoot, component);
    }

    public static RowUserhabitReorderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowUserhabitReorderBinding inflate(LayoutInflater inflater, Object component) {
        // Returns an unattached row; its root carries no layout parameters from a parent.
        return ViewDataBinding.<RowUserhabitReorderBinding>inflateInternal(inflater, R.layout.row_userhabit_reorder, null, false, component);
    }

    public static RowUserhabitReorderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowUserhabitReorderBinding bind(View view, Object component) {
        return (RowUserhabitReorderBinding) bind(component, view, R.layout.row_userhabit_reorder);
    }
}
