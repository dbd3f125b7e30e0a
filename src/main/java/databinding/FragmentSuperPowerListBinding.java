/*
 * Binds the fragment_super_power_list layout: an app bar, a collapsing toolbar, two text views and
 * a RecyclerView, plus two included layouts, a call-to-action and a toolbar, whose bindings are
 * nested in this one. A view model of any type can be set through setViewModel or setVariable;
 * either way it sets dirty bit 0x1 and requests a rebind. executeBindings clears the bits and runs
 * both includes' pending bindings. It sets no views of its own from the view model, which is kept
 * for getViewModel.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** Binding of the data-binding layout fragment_super_power_list.xml: its views with ids and its variables. */
public class FragmentSuperPowerListBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 6; slots 2 and 6 hold the two included bindings, as sIncludes declares.
        sViewsWithIds.put(R.id.app_bar, 0);
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.cta, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.super_power_list, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
    }

    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(7);
        // Ties include_onboarding_bold_cta to slot 2 and, on the next line, toolbar_actionbar to
        // slot 6, so mapBindings places a child binding object in each.
        sIncludes.setIncludes(2, new String[] {"include_onboarding_bold_cta"}, new int[] {2}, new int[] {R.layout.include_onboarding_bold_cta});
        sIncludes.setIncludes(6, new String[] {"toolbar_actionbar"}, new int[] {6}, new int[] {R.layout.toolbar_actionbar});
    }

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final IncludeOnboardingBoldCtaBinding cta;
    public final TextView description;
    public final TextView subtitle;
    public final RecyclerView superPowerList;
    public final ToolbarActionbarBinding toolbarLayout;

    protected Object mViewModel;

    private long mDirtyFlags = -1;

    public FragmentSuperPowerListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, matching both tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSuperPowerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = (AppBarLayout) bindings[0];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.cta = (IncludeOnboardingBoldCtaBinding) bindings[2];
        // Marks this binding as the include's container right after its field is set, so the
        // include's rebind requests go through this binding; the same is done for the toolbar
        // below.
        setContainedBinding(this.cta);
        this.description = (TextView) bindings[3];
        this.subtitle = (TextView) bindings[4];
        this.superPowerList = (RecyclerView) bindings[5];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[6];
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Both includes are invalidated along with this binding, so each rebinds in full on the
        // next pass.
        cta.invalidateAll();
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
        // An include with pending bindings makes this binding report pending too, even with its
        // own bits clear.
        if (cta.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // Accepts any object, null included, since the field is typed Object.
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(Object viewModel) {
        // Stored before bit 0x1 is set under the lock, so the pass that requestRebind schedules
        // sees it.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners on this binding are told before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Includes are bound in order: call-to-action first, then the toolbar.
        executeBindingsOn(cta);
        executeBindingsOn(toolbarLayout);
    }

    public static FragmentSuperPowerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSuperPowerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view.
        return ViewDataBinding.<FragmentSuperPowerListBinding>inflateInternal(inflater, R.layout.fragment_super_power_list, root, attachToRoot, component);
    }

    public static FragmentSuperPowerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSuperPowerListBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentSuperPowerListBinding>inflateInternal(inflater, R.layout.fragment_super_power_list, null, false, component);
    }

    public static FragmentSuperPowerListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSuperPowerListBinding bind(View view, Object component) {
        return (FragmentSuperPowerListBinding) bind(component, view, R.layout.fragment_super_power_list);
    }
}
