/*
 * Binds the fragment_choose_days layout. mapBindings fills a twelve-slot array holding seven day
 * rows, a title, a subtitle, and child bindings for the included call-to-action, background and
 * toolbar layouts. The daysInfo value lives in mDaysInfo and can only be set through setDaysInfo,
 * which marks bit 0x1 dirty and requests a rebind; setVariable does not route to it. Each pass
 * copies and clears mDirtyFlags under the lock, then runs the three child bindings, which also
 * count in hasPendingBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.OnboardingBoldRowLayout;

/** Binding of the data-binding layout fragment_choose_days.xml: its views with ids and its variables. */
public class FragmentChooseDaysBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots are assigned in id order, not weekday order: monday is 3, tuesday is 10 and
        // wednesday is 11. The constructor's casts must use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_layout, 0);
        sViewsWithIds.put(R.id.cta_layout, 1);
        sViewsWithIds.put(R.id.friday, 2);
        sViewsWithIds.put(R.id.monday, 3);
        sViewsWithIds.put(R.id.saturday, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.sunday, 6);
        sViewsWithIds.put(R.id.thursday, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.tuesday, 10);
        sViewsWithIds.put(R.id.wednesday, 11);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Twelve slots. Three of them (1, 0 and 9) receive child bindings for included layouts
        // instead of views.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"include_alnotra_cta"}, new int[] {1}, new int[] {R.layout.include_alnotra_cta});
        sIncludes.setIncludes(0, new String[] {"include_alnotra_background"}, new int[] {0}, new int[] {R.layout.include_alnotra_background});
        sIncludes.setIncludes(9, new String[] {"toolbar_actionbar"}, new int[] {9}, new int[] {R.layout.toolbar_actionbar});
    }

    public final IncludeAlnotraBackgroundBinding backgroundLayout;
    public final IncludeAlnotraCtaBinding ctaLayout;
    public final OnboardingBoldRowLayout friday;
    public final OnboardingBoldRowLayout monday;
    public final OnboardingBoldRowLayout saturday;
    public final TextView subtitle;
    public final OnboardingBoldRowLayout sunday;
    public final OnboardingBoldRowLayout thursday;
    public final TextView title;
    public final ToolbarActionbarBinding toolbarLayout;
    public final OnboardingBoldRowLayout tuesday;
    public final OnboardingBoldRowLayout wednesday;

    /**
     * Holds the last value passed to setDaysInfo, or null until then.
     */
    protected String mDaysInfo;

    /**
     * Starts at -1 with every bit set, so the first pass treats all inputs as changed.
     */
    private long mDirtyFlags = -1;

    public FragmentChooseDaysBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 equals the highest slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentChooseDaysBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundLayout = (IncludeAlnotraBackgroundBinding) bindings[0];
        this.ctaLayout = (IncludeAlnotraCtaBinding) bindings[1];
        this.friday = (OnboardingBoldRowLayout) bindings[2];
        this.monday = (OnboardingBoldRowLayout) bindings[3];
        this.saturday = (OnboardingBoldRowLayout) bindings[4];
        this.subtitle = (TextView) bindings[5];
        this.sunday = (OnboardingBoldRowLayout) bindings[6];
        this.thursday = (OnboardingBoldRowLayout) bindings[7];
        this.title = (TextView) bindings[8];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[9];
        this.tuesday = (OnboardingBoldRowLayout) bindings[10];
        this.wednesday = (OnboardingBoldRowLayout) bindings[11];
        // Attaches the children so their rebind requests go through this binding. The order here
        // differs from the invalidate and execute order, which is cta, background, toolbar.
        setContainedBinding(this.toolbarLayout);
        setContainedBinding(this.backgroundLayout);
        setContainedBinding(this.ctaLayout);
        setRootTag(root);
        // Schedules a full first pass that covers this binding and all three children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Each child keeps its own flags, so a full invalidation has to reach all three.
        ctaLayout.invalidateAll();
        backgroundLayout.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock shared with setDaysInfo and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child makes this binding pending, and the checks stop at the first
        // hit.
        if (ctaLayout.hasPendingBindings()) {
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
        // No variable id is matched here, so a value set by id is rejected with false; daysInfo
        // has to be set through setDaysInfo.
        return false;
    }

    public void setDaysInfo(String daysInfo) {
        // The value is stored before the bit is set under the lock, so a pass that sees bit 0x1
        // also sees the new value.
        this.mDaysInfo = daysInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Several calls before the pass runs merge into one rebind, because they all set the same
        // bit.
        requestRebind();
    }

    public String getDaysInfo() {
        // Returns the stored value unchanged, or null if it was never set.
        return mDaysInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swap under the lock: a setDaysInfo that arrives after this sets the bit again and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children run in the order cta, background, toolbar, the same as in invalidateAll.
        executeBindingsOn(ctaLayout);
        executeBindingsOn(backgroundLayout);
        executeBindingsOn(toolbarLayout);
    }

    public static FragmentChooseDaysBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseDaysBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentChooseDaysBinding>inflateInternal(inflater, R.layout.fragment_choose_days, root, attachToRoot, component);
    }

    public static FragmentChooseDaysBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseDaysBinding inflate(LayoutInflater inflater, Object component) {
        // Returns an unattached root with no parent, which the caller places.
        return ViewDataBinding.<FragmentChooseDaysBinding>inflateInternal(inflater, R.layout.fragment_choose_days, null, false, component);
    }

    public static FragmentChooseDaysBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseDaysBinding bind(View view, Object component) {
        // The cast assumes the view belongs to fragment_choose_days.
        return (FragmentChooseDaysBinding) bind(component, view, R.layout.fragment_choose_days);
    }
}
