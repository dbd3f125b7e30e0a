/*
 * Exposes four views of a badge layout as typed fields and binds no data to them: the layout
 * declares no variables, and executeBindings only clears the dirty flags. Callers set text, images
 * and colors directly through the fields. The constructor maps the ids into a five-slot array,
 * tags the root and invalidates, so one empty pass runs after creation.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout layout_solne_zo_badge.xml: its views with ids and its variables. */
public class LayoutSolneZoBadgeBinding extends ViewDataBinding {
    /**
     * The ids map to slots 1 through 4 of the five-slot array; the constructor reads only those
     * slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge_background, 1);
        sViewsWithIds.put(R.id.details, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.state, 4);
    }

    public final View badgeBackground;
    public final TextView details;
    public final ImageView icon;
    public final TextView state;

    /**
     * This value is only cleared and tested, and no setter sets a bit, so after the first pass
     * hasPendingBindings stays false until invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public LayoutSolneZoBadgeBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 must exceed the largest slot index, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutSolneZoBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // badgeBackground is typed as a plain View, so only View methods are available on it
        // without a cast.
        this.badgeBackground = (View) bindings[1];
        this.details = (TextView) bindings[2];
        this.icon = (ImageView) bindings[3];
        this.state = (TextView) bindings[4];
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
        // Every variable id is refused because this layout declares none.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags is the only effect of this pass; it ends the pending state that
            // hasPendingBindings reports.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutSolneZoBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSolneZoBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Builds the badge inside a parent, which supplies layout parameters and receives the view
        // when attachToRoot is true.
        return ViewDataBinding.<LayoutSolneZoBadgeBinding>inflateInternal(inflater, R.layout.layout_solne_zo_badge, root, attachToRoot, component);
    }

    public static LayoutSolneZoBadgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSolneZoBadgeBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutSolneZoBadgeBinding>inflateInternal(inflater, R.layout.layout_solne_zo_badge, null, false, component);
    }

    public static LayoutSolneZoBadgeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSolneZoBadgeBinding bind(View view, Object component) {
        // Returns the binding for a view already inflated from layout_solne_zo_badge.
        return (LayoutSolneZoBadgeBinding) bind(component, view, R.layout.layout_solne_zo_badge);
    }
}
