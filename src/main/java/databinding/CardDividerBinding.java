/*
 * Binds card_divider: holds its divider line and icon views and one String variable, title.
 * setVariable routes the title's BR id to setTitle, which stores the value, sets bit 0x1 of the
 * dirty-flag word, notifies property listeners and schedules a rebind pass. executeBindings takes
 * and clears those flags under this object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout card_divider.xml: its views with ids and its variables. */
public class CardDividerBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 match the array size 2 passed to mapBindings and the indexes read in the
        // private constructor.
        sViewsWithIds.put(R.id.divider_line, 0);
        sViewsWithIds.put(R.id.icon, 1);
    }

    public final View dividerLine;
    public final ImageView icon;

    /**
     * Holds the last value passed to setTitle; null until the first call.
     */
    protected String mTitle;

    /**
     * -1 includes bit 0x1, so the title counts as changed on the first pass.
     */
    private long mDirtyFlags = -1;

    public CardDividerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CardDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dividerLine = (View) bindings[0];
        this.icon = (ImageView) bindings[1];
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
        // Only BR.title is accepted; other ids return false. A non-String value throws
        // ClassCastException at this cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    public void setTitle(String title) {
        // The field is written before the flag is raised under the lock, so a pass that sees bit
        // 0x1 also sees the new title.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered through addOnPropertyChangedCallback that title changed,
        // then requests the rebind.
        notifyPropertyChanged(BR.title);
        requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here drops bit 0x1 until setTitle or invalidateAll raises it again.
            mDirtyFlags = 0;
        }
    }

    public static CardDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CardDividerBinding>inflateInternal(inflater, R.layout.card_divider, root, attachToRoot, component);
    }

    public static CardDividerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardDividerBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<CardDividerBinding>inflateInternal(inflater, R.layout.card_divider, null, false, component);
    }

    public static CardDividerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardDividerBinding bind(View view, Object component) {
        return (CardDividerBinding) bind(component, view, R.layout.card_divider);
    }
}
