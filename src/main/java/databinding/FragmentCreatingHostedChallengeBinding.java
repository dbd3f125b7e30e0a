package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_creating_hosted_challenge.xml: its views with ids and its variables. */
public class FragmentCreatingHostedChallengeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_text, 0);
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.retry_button, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        // Slots 4 and 5 receive child bindings from sIncludes rather than raw views.
        sViewsWithIds.put(R.id.background_layout, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
    }

    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(6);
        // Each setIncludes call registers one included layout with the slot its binding fills;
        // that slot must match the cast in the constructor.
        sIncludes.setIncludes(4, new String[] {"include_alnotra_background"}, new int[] {4}, new int[] {R.layout.include_alnotra_background});
        sIncludes.setIncludes(5, new String[] {"toolbar_actionbar"}, new int[] {5}, new int[] {R.layout.toolbar_actionbar});
    }

    public final TextView infoText;
    public final ProgressBar progress;
    public final Button retryButton;
    public final TextView errorText;
    public final IncludeAlnotraBackgroundBinding backgroundLayout;
    public final ToolbarActionbarBinding toolbarLayout;

    private long mDirtyFlags = -1;

    public FragmentCreatingHostedChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: four views plus two included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCreatingHostedChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.infoText = (TextView) bindings[0];
        this.progress = (ProgressBar) bindings[1];
        this.retryButton = (Button) bindings[2];
        this.errorText = (TextView) bindings[3];
        this.backgroundLayout = (IncludeAlnotraBackgroundBinding) bindings[4];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[5];
        setContainedBinding(this.backgroundLayout);
        // Both children are linked so their rebind requests reach this binding and run within its
        // pass.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        backgroundLayout.invalidateAll();
        // Each child is invalidated as well, so a full invalidation leaves no part of the screen
        // stale.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's flags first, then each child in turn; the first dirty one answers
        // true.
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
        // Returns false for every id, and this class has no variable setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before the children run, so a rebind requested during their pass
            // sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(backgroundLayout);
        // Toolbar bindings run after the background's.
        executeBindingsOn(toolbarLayout);
    }

    public static FragmentCreatingHostedChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreatingHostedChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<FragmentCreatingHostedChallengeBinding>inflateInternal(inflater, R.layout.fragment_creating_hosted_challenge, root, attachToRoot, component);
    }

    public static FragmentCreatingHostedChallengeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreatingHostedChallengeBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentCreatingHostedChallengeBinding>inflateInternal(inflater, R.layout.fragment_creating_hosted_challenge, null, false, component);
    }

    public static FragmentCreatingHostedChallengeBinding bind(View view) {
        // The view must be the root of a view inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreatingHostedChallengeBinding bind(View view, Object component) {
        return (FragmentCreatingHostedChallengeBinding) bind(component, view, R.layout.fragment_creating_hosted_challenge);
    }
}
