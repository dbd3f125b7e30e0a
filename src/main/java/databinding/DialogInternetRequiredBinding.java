/*
 * Exposes six views of the dialog_internet_required layout (an action button, a container and four
 * plain views) and holds one boolean, connected. setConnected stores the value, sets bit 0x1 and
 * requests a rebind. executeBindings only clears the flags and writes nothing to the views, so the
 * stored value is read back through getConnected. setVariable accepts no id, so connected can be
 * set only through its typed setter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout dialog_internet_required.xml: its views with ids and its variables. */
public class DialogInternetRequiredBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 5. Each constructor cast reads the slot its id is given here, so an index
        // changed here needs the matching change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.animated_view, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.primary_view, 3);
        sViewsWithIds.put(R.id.secondary_view, 4);
        sViewsWithIds.put(R.id.tertiary_view, 5);
    }

    public final Button actionButton;
    public final View animatedView;
    public final FrameLayout container;
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;

    protected boolean mConnected;

    private long mDirtyFlags = -1;

    public DialogInternetRequiredBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers slots 0 to 5 of the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogInternetRequiredBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (Button) bindings[0];
        // The animated view and the three views after the container are typed only as View.
        this.animatedView = (View) bindings[1];
        this.container = (FrameLayout) bindings[2];
        this.primaryView = (View) bindings[3];
        this.secondaryView = (View) bindings[4];
        this.tertiaryView = (View) bindings[5];
        setRootTag(root);
        // Starts fully dirty, so hasPendingBindings is true until the first pass.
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
        // Refuses every id; connected is not reachable by BR id and must be set through
        // setConnected.
        return false;
    }

    public void setConnected(boolean connected) {
        this.mConnected = connected;
        synchronized (this) {
            // Bit 0x1 marks connected. Unlike the variable setters in the other bindings here, no
            // property-change notification is sent.
            mDirtyFlags |= 0x1L;
        }
        // Schedules a pass, which only clears the bit, since executeBindings reads no field.
        requestRebind();
    }

    public boolean getConnected() {
        return mConnected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot-and-clear under the lock, so a concurrent setConnected is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogInternetRequiredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogInternetRequiredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return ViewDataBinding.<DialogInternetRequiredBinding>inflateInternal(inflater, R.layout.dialog_internet_required, root, attachToRoot, component);
    }

    public static DialogInternetRequiredBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogInternetRequiredBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogInternetRequiredBinding>inflateInternal(inflater, R.layout.dialog_internet_required, null, false, component);
    }

    public static DialogInternetRequiredBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogInternetRequiredBinding bind(View view, Object component) {
        // Delegates to ViewDataBinding.bind with this layout's id; the cast assumes the view came
        // from dialog_internet_required.
        return (DialogInternetRequiredBinding) bind(component, view, R.layout.dialog_internet_required);
    }
}
