/*
 * Binds one choice row, where a GoalChoiceItem supplies the text and a ChoiceAction receives
 * clicks on the whole row. Its two views are taken by child position from the root rather than by
 * id, so the root must be a ViewGroup with the TextView first and the cover view second. Both
 * variables share dirty bit 0x1, and a pass changes nothing on screen while no item is set.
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

import app.functional2.ChoiceAction;
import app.onboarding2.GoalChoiceItem;

/** Binding of the data-binding layout fragment_onboarding_goal_choice_item.xml: its views with ids and its variables. */
public class FragmentOnboardingGoalChoiceItemBinding extends ViewDataBinding {
    /**
     * Empty, because the row's views are found by position, not by id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public FragmentOnboardingGoalChoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 slots, since the private constructor reads the children from the root directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 0, null, sViewsWithIds));
    }

    /** The choice's name, and the cover its reveal animates (the layout's views, which carry no ids). */
    public final TextView choiceTextView;
    public final View coverView;
    protected GoalChoiceItem mItem;
    protected ChoiceAction mOnItemSelectedListener;

    private FragmentOnboardingGoalChoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the root is not a ViewGroup or its first child is not a
        // TextView. getChildAt returns null when the child is missing.
        this.choiceTextView = (TextView) ((ViewGroup) root).getChildAt(0);
        this.coverView = ((ViewGroup) root).getChildAt(1);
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
        // Stores either variable, then falls through to the shared dirty step. An unknown id
        // returns false without touching the mask.
        if (BR.item == variableId) {
            mItem = (GoalChoiceItem) variable;
        } else if (BR.onItemSelectedListener == variableId) {
            mOnItemSelectedListener = (ChoiceAction) variable;
        } else {
            return false;
        }
        synchronized (this) {
            // One bit serves both variables because executeBindings rebinds the text and the click
            // handler together.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{item.choice.name}", android:onClick="@{() -> onItemSelectedListener.onChoiceSelected(item.choice, cover, text)}"
        if ((dirtyFlags & 0x1L) != 0 && mItem != null) {
            // Copies the fields to locals so the click lambda keeps the item and listener of this
            // pass. A later setVariable takes effect only after the next pass.
            GoalChoiceItem item = mItem;
            ChoiceAction listener = mOnItemSelectedListener;
            this.choiceTextView.setText(item.getChoice().getName());
            // A null listener removes any click handler that an earlier pass set.
            getRoot().setOnClickListener(listener == null ? null
                    : view -> listener.onChoiceSelected(item.getChoice(), coverView, choiceTextView));
        }
    }

    public static FragmentOnboardingGoalChoiceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingGoalChoiceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates this row layout under root.
        return ViewDataBinding.<FragmentOnboardingGoalChoiceItemBinding>inflateInternal(inflater, R.layout.fragment_onboarding_goal_choice_item, root, attachToRoot, component);
    }

    public static FragmentOnboardingGoalChoiceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingGoalChoiceItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentOnboardingGoalChoiceItemBinding>inflateInternal(inflater, R.layout.fragment_onboarding_goal_choice_item, null, false, component);
    }

    public static FragmentOnboardingGoalChoiceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingGoalChoiceItemBinding bind(View view, Object component) {
        return (FragmentOnboardingGoalChoiceItemBinding) bind(component, view, R.layout.fragment_onboarding_goal_choice_item);
    }
}
