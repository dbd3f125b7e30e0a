/*
 * Binds the coaching-notifications menu item, exposing its single button and holding two layout
 * variables, a notifications flag and a view model. Each setter stores its value, sets its own bit
 * in mDirtyFlags and requests a rebind. The view model setter also fires a property-change notice,
 * and setVariable routes only the viewModel id to it. executeBindings takes and clears the
 * accumulated bits in one locked step. Instances come from the static inflate and bind methods,
 * which pass this layout's resource id to the library.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout menu_item_coaching_notifications.xml: its views with ids and its variables. */
public class MenuItemCoachingNotificationsBinding extends ViewDataBinding {
    /**
     * Only notifications_button is mapped, into slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notifications_button, 0);
    }

    public final Button notificationsButton;

    /**
     * Stored on set without any locking; only the dirty-bit update is synchronized.
     */
    protected boolean mNotificationsEnabled;
    protected Object mViewModel;

    /**
     * Bit 0x1 tracks the notifications flag and 0x2 the view model; -1 marks both and every other
     * bit.
     */
    private long mDirtyFlags = -1;

    public MenuItemCoachingNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private MenuItemCoachingNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.notificationsButton = (Button) bindings[0];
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
        // Returns true only for the viewModel id, so the library knows the value was accepted; any
        // other id stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.mNotificationsEnabled = notificationsEnabled;
        synchronized (this) {
            // Combined with setViewModel's 0x2, calling both setters before a pass leaves 0x3
            // pending.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public boolean getNotificationsEnabled() {
        return mNotificationsEnabled;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property-change callbacks registered on this binding hear of the new view model;
        // setNotificationsEnabled sends no such notice.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After a pass with 0x3 pending the flags read 0, and hasPendingBindings stays false
            // until a setter or invalidateAll runs.
            mDirtyFlags = 0;
        }
    }

    public static MenuItemCoachingNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MenuItemCoachingNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<MenuItemCoachingNotificationsBinding>inflateInternal(inflater, R.layout.menu_item_coaching_notifications, root, attachToRoot, component);
    }

    public static MenuItemCoachingNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MenuItemCoachingNotificationsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<MenuItemCoachingNotificationsBinding>inflateInternal(inflater, R.layout.menu_item_coaching_notifications, null, false, component);
    }

    public static MenuItemCoachingNotificationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MenuItemCoachingNotificationsBinding bind(View view, Object component) {
        return (MenuItemCoachingNotificationsBinding) bind(component, view, R.layout.menu_item_coaching_notifications);
    }
}
