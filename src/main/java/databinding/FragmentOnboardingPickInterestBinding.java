/*
 * Connects the pick-interest layout to a SolviVexListViewModel. Construction finds three views by
 * id through sViewsWithIds, stores them in public fields and marks everything dirty. Setting the
 * view model raises bit 0x1 in mDirtyFlags and schedules a rebind. executeBindings later takes and
 * clears the flags under the lock. When that bit is set and a model is present, it pushes the
 * model's item binding, items and adapter into the recycler view and sets the floating button's
 * visibility and text.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.solvivex.SolviVexListViewModel;
import java.util.List;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_onboarding_pick_interest.xml: its views with ids and its variables. */
public class FragmentOnboardingPickInterestBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 2 match the
     * casts in the private constructor, so adding a view needs a new slot here, a larger count
     * passed to mapBindings and a new field assignment.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.floating_button_container, 0);
        sViewsWithIds.put(R.id.motion_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final Button floatingButtonContainer;
    public final MotionLayout motionLayout;
    public final RecyclerView recyclerView;

    protected SolviVexListViewModel mViewModel;

    /**
     * Bit set of bindings still to apply, guarded by synchronized(this). The value -1 has every
     * bit set, so a new or invalidated binding counts as fully dirty; only bit 0x1, the view
     * model, is ever tested.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingPickInterestBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the array mapBindings returns, one entry per id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentOnboardingPickInterestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.floatingButtonContainer = (Button) bindings[0];
        this.motionLayout = (MotionLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // Marks every bit dirty and schedules the first pass; with no view model set yet, that
        // pass changes no view.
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
            // Any set bit, including the -1 left by construction or invalidateAll, counts as
            // pending until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false. An object that is not a
        // SolviVexListViewModel makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SolviVexListViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Null is accepted and leaves the views as last bound, because executeBindings skips a null
     * model. Nothing registers for changes inside the model, so later changes to its items or
     * button state reach the views only after another setViewModel or invalidateAll.
     */
    public void setViewModel(SolviVexListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public SolviVexListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and resetting under one lock means a flag raised while this pass runs is kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{viewModel.itemsSource}" app:items="@{viewModel.items}" app:adapter="@{viewModel.adapter}"
        // on the list: the header (title and subtitle) and the cards; the button, hidden until a
        // step with a minimum or maximum has a pick, with the served button text.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // The unchecked casts widen the model's typed item binding, list and adapter to Object
            // so they match the library's generic signature; the last three arguments are passed
            // as null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, (ItemBinding<Object>) (ItemBinding<?>) mViewModel.getItemsSource(),
                    (List<Object>) (List<?>) mViewModel.getItems(), (BindingRecyclerViewAdapter<Object>) (BindingRecyclerViewAdapter<?>) mViewModel.getAdapter(),
                    null, null, null);
            // INVISIBLE rather than GONE keeps the button's space in the layout. When
            // getHasMinimumSelection is true the button is hidden; when it is false the button is
            // shown.
            this.floatingButtonContainer.setVisibility(mViewModel.getHasMinimumSelection() ? View.INVISIBLE : View.VISIBLE);
            // Text is written only when the model reports button text; otherwise the button keeps
            // whatever text it already had.
            if (mViewModel.getHasButtonText()) {
                this.floatingButtonContainer.setText(mViewModel.getButtonText());
            }
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component; the overloads without
     * a parent inflate detached, with a null root and attachToRoot false.
     */
    public static FragmentOnboardingPickInterestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingPickInterestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentOnboardingPickInterestBinding>inflateInternal(inflater, R.layout.fragment_onboarding_pick_interest, root, attachToRoot, component);
    }

    public static FragmentOnboardingPickInterestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingPickInterestBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentOnboardingPickInterestBinding>inflateInternal(inflater, R.layout.fragment_onboarding_pick_interest, null, false, component);
    }

    /**
     * Wraps a view that is already inflated, which must come from
     * fragment_onboarding_pick_interest for the cast to succeed.
     */
    public static FragmentOnboardingPickInterestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingPickInterestBinding bind(View view, Object component) {
        return (FragmentOnboardingPickInterestBinding) bind(component, view, R.layout.fragment_onboarding_pick_interest);
    }
}
