/*
 * Binds the fragment_challenge_contract layout. mapBindings walks the inflated view tree once and
 * fills an 11-slot array, and the constructor casts those slots into public view fields and two
 * child bindings for included layouts. The layout declares no variables, so a binding pass only
 * clears the dirty flags and then runs the two child bindings. Rebinds are merged through
 * mDirtyFlags, which invalidateAll sets and executeBindings clears under the same lock.
 * hasPendingBindings reports work if this binding or either child still has pending changes.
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

/** Binding of the data-binding layout fragment_challenge_contract.xml: its views with ids and its variables. */
public class FragmentChallengeContractBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the casts
     * in the private constructor; for example, R.id.fingerprint goes to slot 1, which is cast to
     * ImageView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_layout, 0);
        sViewsWithIds.put(R.id.fingerprint, 1);
        sViewsWithIds.put(R.id.footer_text, 2);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.helper_text, 4);
        sViewsWithIds.put(R.id.inner_circle, 5);
        sViewsWithIds.put(R.id.outer_circle, 6);
        sViewsWithIds.put(R.id.subtitle_text, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.top_text, 10);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Eleven slots, one per id above. Each entry names an included layout, the slot that
        // receives its child binding, and the layout resource used to build that binding. That is
        // why slots 0 and 9 are cast to binding classes rather than to views.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"include_alnotra_background"}, new int[] {0}, new int[] {R.layout.include_alnotra_background});
        sIncludes.setIncludes(9, new String[] {"toolbar_actionbar"}, new int[] {9}, new int[] {R.layout.toolbar_actionbar});
    }

    public final IncludeAlnotraBackgroundBinding backgroundLayout;
    public final ImageView fingerprint;
    public final TextView footerText;
    public final TextView headerText;
    public final TextView helperText;
    public final View innerCircle;
    public final View outerCircle;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ToolbarActionbarBinding toolbarLayout;
    public final TextView topText;

    /**
     * Bit set of pending changes. The value -1 sets every bit, so a new binding counts as fully
     * dirty until its first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentChallengeContractBinding(DataBindingComponent bindingComponent, View root) {
        // The 11 sizes the array that the slot numbers index into; slot 10 needs at least 11
        // entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentChallengeContractBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundLayout = (IncludeAlnotraBackgroundBinding) bindings[0];
        this.fingerprint = (ImageView) bindings[1];
        this.footerText = (TextView) bindings[2];
        this.headerText = (TextView) bindings[3];
        this.helperText = (TextView) bindings[4];
        this.innerCircle = (View) bindings[5];
        this.outerCircle = (View) bindings[6];
        this.subtitleText = (TextView) bindings[7];
        this.titleText = (TextView) bindings[8];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[9];
        this.topText = (TextView) bindings[10];
        // Attaches the child bindings to this one so that their rebind requests go through this
        // binding.
        setContainedBinding(this.backgroundLayout);
        setContainedBinding(this.toolbarLayout);
        // Tags the root view with this binding so the library can look the binding up from the
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. Without it, the included layouts
        // would not be bound until something else requested a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // The children are invalidated too, because each holds its own flags and a full refresh
        // must reach them.
        backgroundLayout.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writers, since a plain long read is not guaranteed
            // to be atomic in Java.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child makes the whole binding pending.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear in one locked step. A change that arrives afterwards sets a bit again
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings inside this pass, so one pass updates the whole tree.
        executeBindingsOn(backgroundLayout);
        executeBindingsOn(toolbarLayout);
    }

    public static FragmentChallengeContractBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeContractBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentChallengeContractBinding>inflateInternal(inflater, R.layout.fragment_challenge_contract, root, attachToRoot, component);
    }

    public static FragmentChallengeContractBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeContractBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the root comes back unattached and no parent
        // layout params are applied to it.
        return ViewDataBinding.<FragmentChallengeContractBinding>inflateInternal(inflater, R.layout.fragment_challenge_contract, null, false, component);
    }

    public static FragmentChallengeContractBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeContractBinding bind(View view, Object component) {
        // Builds the binding over an already inflated view. The cast assumes the view came from
        // fragment_challenge_contract.
        return (FragmentChallengeContractBinding) bind(component, view, R.layout.fragment_challenge_contract);
    }
}
