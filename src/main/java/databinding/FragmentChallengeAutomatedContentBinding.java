/*
 * Gives access to the allow and deny buttons of the automated-content challenge screen and to an
 * included toolbar_actionbar layout, which has its own child binding. The layout declares no
 * variables of its own. Each invalidate, pending check and bind pass is forwarded to the toolbar
 * binding, so the parent and child stay in step. setContainedBinding links the two at
 * construction.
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

/** Binding of the data-binding layout fragment_challenge_automated_content.xml: its views with ids and its variables. */
public class FragmentChallengeAutomatedContentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 0);
        sViewsWithIds.put(R.id.allow_button, 1);
        sViewsWithIds.put(R.id.deny_button, 2);
    }

    /**
     * Describes the included layouts that mapBindings must build as child bindings instead of
     * plain views.
     */
    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(1);
        // Pairs the include tag toolbar_actionbar with slot 0 and R.layout.toolbar_actionbar, so
        // bindings[0] holds a ToolbarActionbarBinding rather than a View.
        sIncludes.setIncludes(0, new String[] {"toolbar_actionbar"}, new int[] {0}, new int[] {R.layout.toolbar_actionbar});
    }

    public final ToolbarActionbarBinding toolbarLayout;
    public final Button allowButton;
    public final Button denyButton;

    private long mDirtyFlags = -1;

    public FragmentChallengeAutomatedContentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots hold the toolbar child binding and the two buttons, and sIncludes is passed
        // so the include gets its own binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentChallengeAutomatedContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[0];
        this.allowButton = (Button) bindings[1];
        this.denyButton = (Button) bindings[2];
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // child go through this binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Invalidating the parent also marks every flag of the toolbar binding dirty, so both
        // rebind together.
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
        // With no dirty bits here, a pending update in the toolbar binding is still reported as
        // pending.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist here, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding writes to no view itself; the pass only runs any pending bindings of the
        // toolbar.
        executeBindingsOn(toolbarLayout);
    }

    public static FragmentChallengeAutomatedContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeAutomatedContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_challenge_automated_content under root, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentChallengeAutomatedContentBinding>inflateInternal(inflater, R.layout.fragment_challenge_automated_content, root, attachToRoot, component);
    }

    public static FragmentChallengeAutomatedContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeAutomatedContentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentChallengeAutomatedContentBinding>inflateInternal(inflater, R.layout.fragment_challenge_automated_content, null, false, component);
    }

    public static FragmentChallengeAutomatedContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeAutomatedContentBinding bind(View view, Object component) {
        // Binds an already inflated view of fragment_challenge_automated_content.
        return (FragmentChallengeAutomatedContentBinding) bind(component, view, R.layout.fragment_challenge_automated_content);
    }
}
