/*
 * Binds the ritual checkbox card layout. Its one view with an id, ritualCheckboxText, is looked up
 * once and exposed as a public field for callers to fill. There are no variables, so setVariable
 * refuses every id and executeBindings only clears the dirty flags.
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
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout card_ritual_checkbox.xml: its views with ids and its variables. */
public class CardRitualCheckboxBinding extends ViewDataBinding {
    /**
     * One id, mapped to slot 0, which the constructor casts to a TextView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ritualCheckboxText, 0);
    }

    public final TextView ritualCheckboxText;

    /**
     * -1 marks a pass as pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public CardRitualCheckboxBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of slots that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private CardRitualCheckboxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ritualCheckboxText = (TextView) bindings[0];
        // Tags the root for bind(view); invalidateAll then requests the first pass.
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
            // True after construction or invalidateAll, until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, as there are no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only resets the flags; the text view is never written here.
            mDirtyFlags = 0;
        }
    }

    public static CardRitualCheckboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardRitualCheckboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id selects this binding type; attachToRoot decides whether the card joins
        // root.
        return ViewDataBinding.<CardRitualCheckboxBinding>inflateInternal(inflater, R.layout.card_ritual_checkbox, root, attachToRoot, component);
    }

    public static CardRitualCheckboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardRitualCheckboxBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<CardRitualCheckboxBinding>inflateInternal(inflater, R.layout.card_ritual_checkbox, null, false, component);
    }

    public static CardRitualCheckboxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardRitualCheckboxBinding bind(View view, Object component) {
        // Returns the binding for a view that was already inflated from this layout.
        return (CardRitualCheckboxBinding) bind(component, view, R.layout.card_ritual_checkbox);
    }
}
