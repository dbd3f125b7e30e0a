/*
 * Wraps the inflated full sphere dialog layout, exposing fifteen views found by id, among them
 * three plan buttons, text views, a scroll view, a progress bar and two buttons. The layout
 * declares no variables or expressions, so the binding only holds view references. Its dirty-flag
 * methods follow the usual framework cycle: invalidate, ask for a rebind, then clear the flags in
 * executeBindings. Callers create it through the static inflate or bind methods and then set text,
 * visibility and listeners on the exposed views themselves.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.SpherePlanButton;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/** Binding of the data-binding layout fragment_full_sphere_dialog.xml: its views with ids and its variables. */
public class FragmentFullSphereDialogBinding extends ViewDataBinding {
    /**
     * Fifteen ids mapped to slots 0 to 14; each slot number must agree with the index cast for the
     * matching field in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.billing_info_text, 0);
        sViewsWithIds.put(R.id.bottom_container, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.continueButton, 4);
        sViewsWithIds.put(R.id.description_text, 5);
        sViewsWithIds.put(R.id.firstPlan, 6);
        sViewsWithIds.put(R.id.plans_container, 7);
        sViewsWithIds.put(R.id.progressView, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.secondPlan, 10);
        sViewsWithIds.put(R.id.subprint_text, 11);
        sViewsWithIds.put(R.id.termsText, 12);
        sViewsWithIds.put(R.id.thirdPlan, 13);
        sViewsWithIds.put(R.id.title_text, 14);
    }

    public final TextView billingInfoText;
    public final ConstraintLayout bottomContainer;
    public final Button closeButton;
    public final ConstraintLayout contentLayout;
    public final Button continueButton;
    public final TextView descriptionText;
    /**
     * The three plan choices share the SpherePlanButton type and come from slots 6, 10 and 13.
     */
    public final SpherePlanButton firstPlan;
    public final FrameLayout plansContainer;
    public final ProgressBar progressView;
    /**
     * Typed as the library's ObservableScrollView, so callers can attach scroll callbacks to it
     * directly.
     */
    public final ObservableScrollView scrollView;
    public final SpherePlanButton secondPlan;
    public final TextView subprintText;
    public final TextView termsText;
    public final SpherePlanButton thirdPlan;
    public final TextView titleText;

    /**
     * Pending-change bits guarded by synchronized(this); starts at -1, with every bit set.
     */
    private long mDirtyFlags = -1;

    public FragmentFullSphereDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count and must equal the number of entries in sViewsWithIds; null means
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentFullSphereDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields watched, since this layout has none.
        super(bindingComponent, root, 0);
        this.billingInfoText = (TextView) bindings[0];
        this.bottomContainer = (ConstraintLayout) bindings[1];
        this.closeButton = (Button) bindings[2];
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.continueButton = (Button) bindings[4];
        this.descriptionText = (TextView) bindings[5];
        this.firstPlan = (SpherePlanButton) bindings[6];
        this.plansContainer = (FrameLayout) bindings[7];
        this.progressView = (ProgressBar) bindings[8];
        this.scrollView = (ObservableScrollView) bindings[9];
        this.secondPlan = (SpherePlanButton) bindings[10];
        this.subprintText = (TextView) bindings[11];
        this.termsText = (TextView) bindings[12];
        this.thirdPlan = (SpherePlanButton) bindings[13];
        this.titleText = (TextView) bindings[14];
        // Tags the root view with this binding so the framework can find the binding again from
        // the view.
        setRootTag(root);
        // Marks everything dirty and schedules a first pass, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so it cannot interleave with the read-and-clear in
            // executeBindings.
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a scheduled pass has cleared the flags set at construction or by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused and the object is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the pending bits under the lock; with no expressions in the layout,
        // nothing else has to be applied to the views.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentFullSphereDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFullSphereDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<FragmentFullSphereDialogBinding>inflateInternal(inflater, R.layout.fragment_full_sphere_dialog, root, attachToRoot, component);
    }

    public static FragmentFullSphereDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFullSphereDialogBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<FragmentFullSphereDialogBinding>inflateInternal(inflater, R.layout.fragment_full_sphere_dialog, null, false, component);
    }

    public static FragmentFullSphereDialogBinding bind(View view) {
        // Wraps a view that is already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFullSphereDialogBinding bind(View view, Object component) {
        // The cast assumes the binding the framework returns for this layout id is of this class.
        return (FragmentFullSphereDialogBinding) bind(component, view, R.layout.fragment_full_sphere_dialog);
    }
}
