/*
 * Wraps the layout_profile_account_small layout so callers get its five id-carrying views as typed
 * final fields; it has no data variables. The public constructor lets mapBindings walk the view
 * tree once and fill a five-slot array using the id-to-slot table. The private constructor then
 * casts each slot into its field before tagging the root and marking all state dirty. The inflate
 * and bind overloads without a component argument fall back to DataBindingUtil's default
 * component. executeBindings has nothing to set and only clears the dirty flags.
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

/** Binding of the data-binding layout layout_profile_account_small.xml: its views with ids and its variables. */
public class LayoutProfileAccountSmallBinding extends ViewDataBinding {
    /**
     * Id-to-slot table shared by all instances. Each value is the index in the bindings array that
     * the matching field reads, so subtitle lands in slot 0 and user_photo in slot 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 0);
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.upgrade_button, 2);
        sViewsWithIds.put(R.id.user_anonymous, 3);
        sViewsWithIds.put(R.id.user_photo, 4);
    }

    public final TextView subtitle;
    public final TextView title;
    public final View upgradeButton;
    public final View userAnonymous;
    public final ImageView userPhoto;

    private long mDirtyFlags = -1;

    public LayoutProfileAccountSmallBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 5 must cover every index stored in sViewsWithIds, here 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutProfileAccountSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type declared in the layout for that id, or construction
        // throws ClassCastException. upgradeButton and userAnonymous are kept only as plain View.
        this.subtitle = (TextView) bindings[0];
        this.title = (TextView) bindings[1];
        this.upgradeButton = (View) bindings[2];
        this.userAnonymous = (View) bindings[3];
        this.userPhoto = (ImageView) bindings[4];
        setRootTag(root);
        // Sets every dirty bit and schedules a rebind, so hasPendingBindings reports true until
        // the first executeBindings runs.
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
        // Always false, because the layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutProfileAccountSmallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutProfileAccountSmallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutProfileAccountSmallBinding>inflateInternal(inflater, R.layout.layout_profile_account_small, root, attachToRoot, component);
    }

    public static LayoutProfileAccountSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutProfileAccountSmallBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutProfileAccountSmallBinding>inflateInternal(inflater, R.layout.layout_profile_account_small, null, false, component);
    }

    public static LayoutProfileAccountSmallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutProfileAccountSmallBinding bind(View view, Object component) {
        return (LayoutProfileAccountSmallBinding) bind(component, view, R.layout.layout_profile_account_small);
    }
}
