/*
 * Binds the fragment_challenge_share layout. A seven-slot array from mapBindings yields two
 * buttons, an image, two texts, and child bindings for the included background and toolbar
 * layouts. No variables are declared, so binding passes make no view updates here and only drive
 * the two children, whose flags also count toward hasPendingBindings. Changes are tracked in
 * mDirtyFlags, which invalidateAll sets and executeBindings copies and clears under the instance
 * lock.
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
import com.google.android.material.button.MaterialButton;

/** Binding of the data-binding layout fragment_challenge_share.xml: its views with ids and its variables. */
public class FragmentChallengeShareBinding extends ViewDataBinding {
    /**
     * View id to slot index; for example, R.id.deeplink_button goes to slot 2 and becomes
     * deeplinkButton. The casts in the private constructor depend on these numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_layout, 0);
        sViewsWithIds.put(R.id.continueButton, 1);
        sViewsWithIds.put(R.id.deeplink_button, 2);
        sViewsWithIds.put(R.id.picture_view, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Seven slots. Slots 0 and 6 hold the included layouts, so they receive child bindings
        // built from the listed layout resources rather than plain views.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"include_alnotra_background"}, new int[] {0}, new int[] {R.layout.include_alnotra_background});
        sIncludes.setIncludes(6, new String[] {"toolbar_actionbar"}, new int[] {6}, new int[] {R.layout.toolbar_actionbar});
    }

    public final IncludeAlnotraBackgroundBinding backgroundLayout;
    public final MaterialButton continueButton;
    public final MaterialButton deeplinkButton;
    public final ImageView pictureView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ToolbarActionbarBinding toolbarLayout;

    /**
     * All bits start set, so the binding is dirty from creation until its first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentChallengeShareBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 7 must cover the highest index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentChallengeShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundLayout = (IncludeAlnotraBackgroundBinding) bindings[0];
        this.continueButton = (MaterialButton) bindings[1];
        this.deeplinkButton = (MaterialButton) bindings[2];
        this.pictureView = (ImageView) bindings[3];
        this.subtitleText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[5];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[6];
        // Done before invalidateAll, so the children's rebind requests already go through this
        // binding.
        setContainedBinding(this.backgroundLayout);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Forces a full first pass for this binding and both of its children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Both children are reset too, since each keeps its own dirty flags.
        backgroundLayout.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check holds the same monitor as the writers, because a long read is not atomic
            // without it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first source of pending work: own flags first, then background,
        // then toolbar.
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
        // This layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked step keeps a concurrent invalidation from being
            // cleared without being seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children are executed in the same order in which they are invalidated.
        executeBindingsOn(backgroundLayout);
        executeBindingsOn(toolbarLayout);
    }

    public static FragmentChallengeShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentChallengeShareBinding>inflateInternal(inflater, R.layout.fragment_challenge_share, root, attachToRoot, component);
    }

    public static FragmentChallengeShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeShareBinding inflate(LayoutInflater inflater, Object component) {
        // Returns an unattached root. With no parent, layout params from a parent cannot be
        // applied.
        return ViewDataBinding.<FragmentChallengeShareBinding>inflateInternal(inflater, R.layout.fragment_challenge_share, null, false, component);
    }

    public static FragmentChallengeShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChallengeShareBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from fragment_challenge_share.
        return (FragmentChallengeShareBinding) bind(component, view, R.layout.fragment_challenge_share);
    }
}
