/*
 * Binds a list screen's title, subtitle and RecyclerView to four layout variables. Each setter
 * stores its value, raises its own bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings then takes and clears the mask under the lock and updates only the views whose
 * bits were set. The item layout and the item list feed one adapter call, so a change to either
 * rebuilds the adapter from both current values.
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
import androidx.recyclerview.widget.RecyclerView;
import co.sylavik.app.BR;
import co.sylavik.app.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** Binding of the data-binding layout fragment_onboarding_goal_choice.xml: its views with ids and its variables. */
public class FragmentOnboardingGoalChoiceBinding extends ViewDataBinding {
    /**
     * Slots 0 to 2 in the array that mapBindings fills, which the private constructor reads back
     * in the same order.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items_recycler_view, 0);
        sViewsWithIds.put(R.id.subtitle_text_view, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
    }

    public final RecyclerView itemsRecyclerView;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    /**
     * Held as Object and cast only in executeBindings, so a value of the wrong type fails at bind
     * time, not when it is set.
     */
    protected Object mItemBinding;
    protected Object mItems;
    protected String mSubtitle;
    protected String mTitle;

    /**
     * Bits are 0x1 for item binding, 0x2 for items, 0x4 for subtitle and 0x8 for title. The mask
     * starts at -1, so the first pass applies all four.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingGoalChoiceBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count for the three id-bearing views. null passes no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentOnboardingGoalChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemsRecyclerView = (RecyclerView) bindings[0];
        this.subtitleTextView = (TextView) bindings[1];
        this.titleTextView = (TextView) bindings[2];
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
        // Dispatches on the BR id to the matching setter and returns false for ids this layout
        // does not declare. A subtitle or title that is not a String throws ClassCastException
        // here.
        if (BR.itemBinding == variableId) {
            setItemBinding((Object) variable);
            return true;
        }
        if (BR.items == variableId) {
            setItems((Object) variable);
            return true;
        }
        if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
            return true;
        }
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    /**
     * Raises bit 0x1 and schedules a pass. Several setter calls before that pass are handled by a
     * single pass that reads the latest values.
     */
    public void setItemBinding(Object itemBinding) {
        this.mItemBinding = itemBinding;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemBinding);
        requestRebind();
    }

    public Object getItemBinding() {
        return mItemBinding;
    }

    public void setItems(Object items) {
        this.mItems = items;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        requestRebind();
    }

    public Object getItems() {
        return mItems;
    }

    /**
     * Only bit 0x4 is raised, so the next pass updates the subtitle text alone.
     */
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        requestRebind();
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the mask in one locked step means a setter that runs during the
            // pass sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // app:itemBinding="@{itemBinding}" app:items="@{items}" on the list: one row per choice.
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs when either bit of 0x3 is set. After setItems alone the mask is 0x2, and 0x2 &
            // 0x3 = 2, so the adapter is rebuilt from the stored item binding and the new list.
            // After setTitle alone the mask is 0x8, 0x8 & 0x3 = 0, and this step is skipped.
            BindingRecyclerViewAdapters.setAdapter(this.itemsRecyclerView, (ItemBinding<Object>) mItemBinding,
                    (List<Object>) mItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.subtitleTextView.setText(mSubtitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleTextView.setText(mTitle);
        }
    }

    public static FragmentOnboardingGoalChoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingGoalChoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates this layout under root, and attachToRoot decides whether the new view is added
        // to root.
        return ViewDataBinding.<FragmentOnboardingGoalChoiceBinding>inflateInternal(inflater, R.layout.fragment_onboarding_goal_choice, root, attachToRoot, component);
    }

    public static FragmentOnboardingGoalChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingGoalChoiceBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentOnboardingGoalChoiceBinding>inflateInternal(inflater, R.layout.fragment_onboarding_goal_choice, null, false, component);
    }

    public static FragmentOnboardingGoalChoiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingGoalChoiceBinding bind(View view, Object component) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (FragmentOnboardingGoalChoiceBinding) bind(component, view, R.layout.fragment_onboarding_goal_choice);
    }
}
