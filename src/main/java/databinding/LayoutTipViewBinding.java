/*
 * Exposes the buttons, icon, texts and message container of a tip layout as typed fields, with no
 * data binding. The layout has no variables, so setVariable refuses every id and executeBindings
 * only resets the dirty flags. Callers fill in text and attach click listeners through the fields.
 * The constructor maps six ids into a six-slot array, tags the root and schedules one empty pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_tip_view.xml: its views with ids and its variables. */
public class LayoutTipViewBinding extends ViewDataBinding {
    /**
     * Slots 0 to 5 follow the order of the field assignments in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_button, 0);
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.message_layout, 2);
        sViewsWithIds.put(R.id.message_view, 3);
        sViewsWithIds.put(R.id.tip_icon, 4);
        sViewsWithIds.put(R.id.tip_text_view, 5);
    }

    public final Button actionButton;
    public final Button closeButton;
    public final LinearLayout messageLayout;
    public final TextView messageView;
    public final ImageView tipIcon;
    public final TextView tipTextView;

    /**
     * All bits stay set until the first pass; no setter raises them afterwards.
     */
    private long mDirtyFlags = -1;

    public LayoutTipViewBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 must cover the highest slot, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutTipViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view with that id has the declared type; a mismatch in the layout
        // throws ClassCastException during construction.
        this.actionButton = (Button) bindings[0];
        this.closeButton = (Button) bindings[1];
        this.messageLayout = (LinearLayout) bindings[2];
        this.messageView = (TextView) bindings[3];
        this.tipIcon = (ImageView) bindings[4];
        this.tipTextView = (TextView) bindings[5];
        // Tags the root so that a later bind on it returns this binding.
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
            // Reports pending work only until the first executeBindings clears the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; no view changes here.
            mDirtyFlags = 0;
        }
    }

    public static LayoutTipViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTipViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates layout_tip_view into a parent, which lends layout parameters and receives the
        // view if attachToRoot is true.
        return ViewDataBinding.<LayoutTipViewBinding>inflateInternal(inflater, R.layout.layout_tip_view, root, attachToRoot, component);
    }

    public static LayoutTipViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTipViewBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and no attaching, the caller must add the root to a container itself.
        return ViewDataBinding.<LayoutTipViewBinding>inflateInternal(inflater, R.layout.layout_tip_view, null, false, component);
    }

    public static LayoutTipViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTipViewBinding bind(View view, Object component) {
        // Works only on the root of a layout_tip_view inflation.
        return (LayoutTipViewBinding) bind(component, view, R.layout.layout_tip_view);
    }
}
