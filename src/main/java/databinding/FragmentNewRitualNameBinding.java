/*
 * Wraps the new ritual name layout: a header, a description, a name input and four included
 * layouts (background, label, call-to-action and toolbar), each with a nested binding. One
 * variable, bottomText, feeds the description text. Each lifecycle call is forwarded to all four
 * nested bindings in a fixed order: label, call-to-action, background, then toolbar. setBottomText
 * marks bit 0x1 and asks for a rebind, and executeBindings applies the text before running the
 * nested bindings' pending work. Instances come from the static inflate and bind methods.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_new_ritual_name.xml: its views with ids and its variables. */
public class FragmentNewRitualNameBinding extends ViewDataBinding {
    /**
     * Seven ids mapped to slots 0 to 6; slots 0, 1, 4 and 6 are filled by nested bindings,
     * declared in sIncludes.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_layout, 0);
        sViewsWithIds.put(R.id.cta, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.label_layout, 4);
        sViewsWithIds.put(R.id.name_input, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Sized to the seven binding slots of this layout.
        sIncludes = new IncludedLayouts(7);
        // Each setIncludes call marks one slot as holding a binding of the named included layout
        // instead of a plain view; slot 4 takes the label layout.
        sIncludes.setIncludes(4, new String[] {"include_alnotra_label"}, new int[] {4}, new int[] {R.layout.include_alnotra_label});
        sIncludes.setIncludes(1, new String[] {"include_onboarding_bold_cta"}, new int[] {1}, new int[] {R.layout.include_onboarding_bold_cta});
        sIncludes.setIncludes(0, new String[] {"include_alnotra_background"}, new int[] {0}, new int[] {R.layout.include_alnotra_background});
        sIncludes.setIncludes(6, new String[] {"toolbar_actionbar"}, new int[] {6}, new int[] {R.layout.toolbar_actionbar});
    }

    public final IncludeAlnotraBackgroundBinding backgroundLayout;
    public final IncludeOnboardingBoldCtaBinding cta;
    public final TextView description;
    public final TextView header;
    public final IncludeAlnotraLabelBinding labelLayout;
    public final EditText nameInput;
    public final ToolbarActionbarBinding toolbarLayout;

    /**
     * Text shown in description; null until setBottomText is called.
     */
    protected CharSequence mBottomText;

    /**
     * Bit 0x1 tracks mBottomText; starts at -1, with every bit set, and is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    public FragmentNewRitualNameBinding(DataBindingComponent bindingComponent, View root) {
        // Passing sIncludes makes mapBindings create the four nested bindings in their slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentNewRitualNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slots 0, 1, 4 and 6 are cast to the generated binding classes of the included layouts;
        // slots 2, 3 and 5 are plain views.
        this.backgroundLayout = (IncludeAlnotraBackgroundBinding) bindings[0];
        this.cta = (IncludeOnboardingBoldCtaBinding) bindings[1];
        this.description = (TextView) bindings[2];
        this.header = (TextView) bindings[3];
        this.labelLayout = (IncludeAlnotraLabelBinding) bindings[4];
        this.nameInput = (EditText) bindings[5];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[6];
        // Registers each nested binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbarLayout);
        setContainedBinding(this.backgroundLayout);
        setContainedBinding(this.cta);
        setContainedBinding(this.labelLayout);
        // Tags the root view with this binding so the framework can find the binding again from
        // the view.
        setRootTag(root);
        // Example: construction leaves dirtyFlags at -1 and mBottomText null, so the first pass
        // calls description.setText(null), which empties any text the layout gave it until
        // setBottomText runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Cascades the reset into every nested binding, so each re-applies its own expressions on
        // the next pass.
        labelLayout.invalidateAll();
        cta.invalidateAll();
        backgroundLayout.invalidateAll();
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
        // Checks the nested bindings one by one and returns at the first with pending work.
        if (labelLayout.hasPendingBindings()) {
            return true;
        }
        if (cta.hasPendingBindings()) {
            return true;
        }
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
        // Refuses every id, so bottomText can only be set through setBottomText.
        return false;
    }

    public void setBottomText(CharSequence bottomText) {
        // Sends no property-change notice; it only records the text, sets bit 0x1 and schedules a
        // rebind.
        this.mBottomText = bottomText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public CharSequence getBottomText() {
        return mBottomText;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so a setBottomText call during this pass sets a fresh
        // bit and is applied in the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{bottomText}" on the paragraph below the name
        if ((dirtyFlags & 0x1L) != 0) {
            this.description.setText(mBottomText);
        }
        // Runs each nested binding's pending work after this layout's own text update, in the same
        // order used by invalidateAll.
        executeBindingsOn(labelLayout);
        executeBindingsOn(cta);
        executeBindingsOn(backgroundLayout);
        executeBindingsOn(toolbarLayout);
    }

    public static FragmentNewRitualNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNewRitualNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentNewRitualNameBinding>inflateInternal(inflater, R.layout.fragment_new_ritual_name, root, attachToRoot, component);
    }

    public static FragmentNewRitualNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNewRitualNameBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<FragmentNewRitualNameBinding>inflateInternal(inflater, R.layout.fragment_new_ritual_name, null, false, component);
    }

    public static FragmentNewRitualNameBinding bind(View view) {
        // Wraps a view that is already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNewRitualNameBinding bind(View view, Object component) {
        // The cast assumes the binding the framework returns for this layout id is of this class.
        return (FragmentNewRitualNameBinding) bind(component, view, R.layout.fragment_new_ritual_name);
    }
}
