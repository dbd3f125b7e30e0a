/*
 * Binds the fragment_circle_create_value layout: a list and a call-to-action button, both filled
 * from a single view model variable. setViewModel, reached directly or through setVariable with
 * BR.viewModel, stores the object, sets bit 0x1, notifies observers of the property and requests a
 * rebind. The next executeBindings copies and clears the flags under the lock. If the bit is set
 * and a view model is present, it casts the model to CircleValueAdapter and pushes its item
 * binding, items, button text, visibility and click handler into the views.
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
import androidx.recyclerview.widget.RecyclerView;
import app.circles.value.CircleValueAdapter;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** Binding of the data-binding layout fragment_circle_create_value.xml: its views with ids and its variables. */
public class FragmentCircleCreateValueBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots and no included layouts: slot 0 is the list and slot 1 is the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 0);
        sViewsWithIds.put(R.id.ctaButton, 1);
    }

    public final RecyclerView recyclerView;
    public final Button ctaButton;

    /**
     * Typed as Object, but read as a CircleValueAdapter in executeBindings, so any other non-null
     * type fails there with ClassCastException.
     */
    protected Object mViewModel;

    /**
     * The value -1 includes bit 0x1, so the first pass binds the view model if one has been set by
     * then.
     */
    private long mDirtyFlags = -1;

    public FragmentCircleCreateValueBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 2 matches slots 0 and 1. The include table is null because nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentCircleCreateValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[0];
        this.ctaButton = (Button) bindings[1];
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed, separately from scheduling the
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under one lock, so a setViewModel racing with the pass is not lost.
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{viewModel.itemBinding}" app:items="@{viewModel.items}" on the list: the header, then the
        // circle values; the call to action below it: android:text="@{viewModel.cta.text}",
        // android:visibility="@{viewModel.showCta}", android:onClick="@{() -> viewModel.listener.onCreateClick()}".
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // Reached only with bit 0x1 set and a non-null model. Setting the model to null sets
            // the bit but leaves the views as they were last bound.
            CircleValueAdapter viewModel = (CircleValueAdapter) mViewModel;
            // Hands the item binding and the items to the library's adapter helper. The four nulls
            // leave the remaining options to the library.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, (ItemBinding<Object>) viewModel.getItemBinding(),
                    viewModel.items, null, null, null, null);
            // A null cta gives null text, which the button shows as empty.
            this.ctaButton.setText(viewModel.getCta() == null ? null : viewModel.getCta().getText());
            // When showCta is false the button uses GONE, so it takes no space in the layout.
            this.ctaButton.setVisibility(viewModel.getShowCta() ? View.VISIBLE : View.GONE);
            // The listener field is read on each click rather than when the handler is set, so a
            // listener assigned later is still used.
            this.ctaButton.setOnClickListener(view -> viewModel.listener.onCreateClick());
        }
    }

    public static FragmentCircleCreateValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCircleCreateValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentCircleCreateValueBinding>inflateInternal(inflater, R.layout.fragment_circle_create_value, root, attachToRoot, component);
    }

    public static FragmentCircleCreateValueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCircleCreateValueBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and returns the root unattached.
        return ViewDataBinding.<FragmentCircleCreateValueBinding>inflateInternal(inflater, R.layout.fragment_circle_create_value, null, false, component);
    }

    public static FragmentCircleCreateValueBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCircleCreateValueBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from fragment_circle_create_value.
        return (FragmentCircleCreateValueBinding) bind(component, view, R.layout.fragment_circle_create_value);
    }
}
