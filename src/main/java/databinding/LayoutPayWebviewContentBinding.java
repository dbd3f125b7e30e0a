/*
 * Binds the payment web-view content layout, exposing its root as a FrameLayout and an action
 * button. A static table maps the two view ids to slots 0 and 1, and mapBindings fills a two-slot
 * array from the inflated tree. The constructor takes the button from slot 1 and the container
 * from the root itself. There are no variables, so the dirty-flag word only tracks whether a
 * rebind is pending; the static helpers inflate or bind this layout's resource.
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

/** Binding of the data-binding layout layout_pay_webview_content.xml: its views with ids and its variables. */
public class LayoutPayWebviewContentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay below the count of 2 passed to mapBindings; content_layout goes
        // to slot 0 and action_button to slot 1.
        sViewsWithIds.put(R.id.content_layout, 0);
        sViewsWithIds.put(R.id.action_button, 1);
    }

    /**
     * Holds the root view itself, so the layout's root must be a FrameLayout or the constructor
     * throws ClassCastException.
     */
    public final FrameLayout contentLayout;
    /**
     * Filled from slot 1, so the view with id action_button must be a Button.
     */
    public final Button actionButton;

    /**
     * -1 sets every bit, so the binding is pending until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public LayoutPayWebviewContentBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 2 slots, one for each entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutPayWebviewContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Taken from root, not from the bindings array.
        this.contentLayout = (FrameLayout) root;
        // Index 1 is the slot given to R.id.action_button in the static table; renumbering the
        // table means changing this index too.
        this.actionButton = (Button) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Runs after the lock is released, so the flags are already -1 when the pass is scheduled.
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only resets the flags, because no view here has a bound expression.
            mDirtyFlags = 0;
        }
    }

    public static LayoutPayWebviewContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPayWebviewContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // params.
        return ViewDataBinding.<LayoutPayWebviewContentBinding>inflateInternal(inflater, R.layout.layout_pay_webview_content, root, attachToRoot, component);
    }

    public static LayoutPayWebviewContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPayWebviewContentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutPayWebviewContentBinding>inflateInternal(inflater, R.layout.layout_pay_webview_content, null, false, component);
    }

    public static LayoutPayWebviewContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPayWebviewContentBinding bind(View view, Object component) {
        return (LayoutPayWebviewContentBinding) bind(component, view, R.layout.layout_pay_webview_content);
    }
}
