/*
 * Binds the step-writing layout, giving typed access to its seven views with ids and declaring no
 * variables. Construction has mapBindings fill a seven-slot array and casts each slot into a
 * public field. executeBindings only resets the dirty flags, so text, hints and listeners on these
 * views are all set by whoever holds the fields.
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

/** Binding of the data-binding layout fragment_onboarding_step_writing.xml: its views with ids and its variables. */
public class FragmentOnboardingStepWritingBinding extends ViewDataBinding {
    /**
     * Slots 0 to 6 line up with the casts in the private constructor; mapBindings uses this table
     * to place each view it finds under the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 0);
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.button, 6);
    }

    public final View body;
    public final View content;
    /**
     * Exposed only as a TextView, so callers that need EditText methods must cast it themselves.
     */
    public final TextView editText;
    public final View header;
    public final TextView title;
    public final TextView subtitle;
    public final TextView button;

    /**
     * -1 means every bit is dirty; only executeBindings sets it back to zero.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingStepWritingBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 matches the number of entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentOnboardingStepWritingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.body = (View) bindings[0];
        this.content = (View) bindings[1];
        this.editText = (TextView) bindings[2];
        this.header = (View) bindings[3];
        this.title = (TextView) bindings[4];
        this.subtitle = (TextView) bindings[5];
        this.button = (TextView) bindings[6];
        setRootTag(root);
        // Makes the new binding pending until the scheduled pass runs.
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
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together under the lock keeps hasPendingBindings
        // consistent with concurrent invalidateAll calls.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates with the default component; the four-argument form does the actual inflation.
     */
    public static FragmentOnboardingStepWritingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingStepWritingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentOnboardingStepWritingBinding>inflateInternal(inflater, R.layout.fragment_onboarding_step_writing, root, attachToRoot, component);
    }

    public static FragmentOnboardingStepWritingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingStepWritingBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentOnboardingStepWritingBinding>inflateInternal(inflater, R.layout.fragment_onboarding_step_writing, null, false, component);
    }

    public static FragmentOnboardingStepWritingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Requires a view inflated from fragment_onboarding_step_writing, or the cast fails.
     */
    public static FragmentOnboardingStepWritingBinding bind(View view, Object component) {
        return (FragmentOnboardingStepWritingBinding) bind(component, view, R.layout.fragment_onboarding_step_writing);
    }
}
