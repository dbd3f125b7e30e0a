/*
 * Binds a header layout of two TextViews to one variable, viewModel, which executeBindings reads
 * as a CircleValueHeader. Setting the model raises dirty bit 0x1 and requests a pass. The pass
 * snapshots and clears the flags, then copies the model's title and description into the two text
 * views. The bit starts set at construction, so a model set before the first pass is applied by
 * that pass. The static inflate and bind overloads create instances.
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
import app.circles.value.CircleValueHeader;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_circle_create_value_header.xml: its views with ids and its variables. */
public class LayoutCircleCreateValueHeaderBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is titleTextView and slot 1 is descriptionTextView; the constructor reads them
        // back in that order.
        sViewsWithIds.put(R.id.titleTextView, 0);
        sViewsWithIds.put(R.id.descriptionTextView, 1);
    }

    public final TextView titleTextView;
    public final TextView descriptionTextView;

    /**
     * Stored as Object but cast to CircleValueHeader during the pass, so any other non-null type
     * throws a ClassCastException there and not when it is set.
     */
    protected Object mViewModel;

    /**
     * -1 includes bit 0x1, the viewModel bit, so the first pass is already marked to copy the
     * model's text.
     */
    private long mDirtyFlags = -1;

    public LayoutCircleCreateValueHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers slots 0 and 1 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutCircleCreateValueHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleTextView = (TextView) bindings[0];
        this.descriptionTextView = (TextView) bindings[1];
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
        // BR.viewModel is the only id accepted; for any other id the call returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        // The field is written before the flag is raised under the lock. A pass that takes the
        // lock and sees bit 0x1 therefore reads this model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that viewModel changed, then schedules the pass that updates
        // the text.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Returns the object as it was set, without the cast that executeBindings applies.
     */
    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{viewModel.title}" and "@{viewModel.description}"; the picture is left to its placeholder.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // The title and description are read once per pass. If the model is set back to null,
            // the block is skipped and the old text stays on screen. If a pass runs without bit
            // 0x1 set, the text is not refreshed even when the model has changed internally.
            CircleValueHeader viewModel = (CircleValueHeader) mViewModel;
            this.titleTextView.setText(viewModel.getTitle());
            this.descriptionTextView.setText(viewModel.getDescription());
        }
    }

    public static LayoutCircleCreateValueHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleCreateValueHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // All other inflate overloads resolve here, or to the parent-less variant, with
        // R.layout.layout_circle_create_value_header.
        return ViewDataBinding.<LayoutCircleCreateValueHeaderBinding>inflateInternal(inflater, R.layout.layout_circle_create_value_header, root, attachToRoot, component);
    }

    public static LayoutCircleCreateValueHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleCreateValueHeaderBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutCircleCreateValueHeaderBinding>inflateInternal(inflater, R.layout.layout_circle_create_value_header, null, false, component);
    }

    public static LayoutCircleCreateValueHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleCreateValueHeaderBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from layout_circle_create_value_header.
        return (LayoutCircleCreateValueHeaderBinding) bind(component, view, R.layout.layout_circle_create_value_header);
    }
}
