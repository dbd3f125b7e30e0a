/*
 * Binds the fragment_choose_time layout. A nine-slot array from mapBindings supplies four choice
 * rows, a title, a subtitle, and child bindings for the included call-to-action, background and
 * toolbar layouts. setTimeInfo stores mTimeInfo and sets bit 0x1. The next executeBindings copies
 * and clears the flags under the lock, writes mTimeInfo into the title if that bit was set, and
 * then runs the three child bindings. hasPendingBindings returns true while this binding or any
 * child still has work.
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

/** Binding of the data-binding layout fragment_choose_time.xml: its views with ids and its variables. */
public class FragmentChooseTimeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // View id to slot index; for example, R.id.pickMyOwnTime goes to slot 3 and is cast to
        // OnboardingBoldRowLayout in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_layout, 0);
        sViewsWithIds.put(R.id.cta_layout, 1);
        sViewsWithIds.put(R.id.firstChoice, 2);
        sViewsWithIds.put(R.id.pickMyOwnTime, 3);
        sViewsWithIds.put(R.id.secondChoice, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.thirdChoice, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
    }

    private static final IncludedLayouts sIncludes;

    static {
        // Nine slots. Slots 1, 0 and 8 receive child bindings for the included layouts rather than
        // views.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"include_alnotra_cta"}, new int[] {1}, new int[] {R.layout.include_alnotra_cta});
        sIncludes.setIncludes(0, new String[] {"include_alnotra_background"}, new int[] {0}, new int[] {R.layout.include_alnotra_background});
        sIncludes.setIncludes(8, new String[] {"toolbar_actionbar"}, new int[] {8}, new int[] {R.layout.toolbar_actionbar});
    }

    public final IncludeAlnotraBackgroundBinding backgroundLayout;
    public final IncludeAlnotraCtaBinding ctaLayout;
    public final OnboardingBoldRowLayout firstChoice;
    public final OnboardingBoldRowLayout pickMyOwnTime;
    public final OnboardingBoldRowLayout secondChoice;
    public final TextView subtitle;
    public final OnboardingBoldRowLayout thirdChoice;
    public final TextView title;
    public final ToolbarActionbarBinding toolbarLayout;

    /**
     * Text for the title, or null until setTimeInfo is called.
     */
    protected String mTimeInfo;

    /**
     * Every bit is set at the start, so bit 0x1 is already on when the first pass runs.
     */
    private long mDirtyFlags = -1;

    public FragmentChooseTimeBinding(DataBindingComponent bindingComponent, View root) {
        // Nine matches slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentChooseTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundLayout = (IncludeAlnotraBackgroundBinding) bindings[0];
        this.ctaLayout = (IncludeAlnotraCtaBinding) bindings[1];
        this.firstChoice = (OnboardingBoldRowLayout) bindings[2];
        this.pickMyOwnTime = (OnboardingBoldRowLayout) bindings[3];
        this.secondChoice = (OnboardingBoldRowLayout) bindings[4];
        this.subtitle = (TextView) bindings[5];
        this.thirdChoice = (OnboardingBoldRowLayout) bindings[6];
        this.title = (TextView) bindings[7];
        this.toolbarLayout = (ToolbarActionbarBinding) bindings[8];
        // Links the children to this binding before the first invalidation below.
        setContainedBinding(this.toolbarLayout);
        setContainedBinding(this.backgroundLayout);
        setContainedBinding(this.ctaLayout);
        setRootTag(root);
        // The first pass this schedules finds -1 & 0x1 = 1 and writes mTimeInfo into the title. If
        // setTimeInfo has not been called by then, that value is null and the title shows empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // The children hold separate flags, so each one is reset here as well.
        ctaLayout.invalidateAll();
        backgroundLayout.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same monitor as the writers, so the 64-bit read is consistent.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // No id is matched, so every call returns false; the title text can only be set through
        // setTimeInfo.
        return false;
    }

    public void setTimeInfo(String timeInfo) {
        // The value is stored before the bit is set, so a pass that finds the bit reads the new
        // text.
        this.mTimeInfo = timeInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Repeated calls before the pass merge into one, and the title shows the last value.
        requestRebind();
    }

    public String getTimeInfo() {
        return mTimeInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and zeroed together, so a setTimeInfo after this point sets the bit again for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{timeInfo}"
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0x1 was set, either by setTimeInfo or by any invalidateAll, which
            // sets all bits.
            this.title.setText(mTimeInfo);
        }
        // The children are executed after the title update, in the same order as in invalidateAll.
        executeBindingsOn(ctaLayout);
        executeBindingsOn(backgroundLayout);
        executeBindingsOn(toolbarLayout);
    }

    public static FragmentChooseTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentChooseTimeBinding>inflateInternal(inflater, R.layout.fragment_choose_time, root, attachToRoot, component);
    }

    public static FragmentChooseTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseTimeBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached, so parent layout params are not applied.
        return ViewDataBinding.<FragmentChooseTimeBinding>inflateInternal(inflater, R.layout.fragment_choose_time, null, false, component);
    }

    public static FragmentChooseTimeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseTimeBinding bind(View view, Object component) {
        // The cast assumes fragment_choose_time is the view's layout.
        return (FragmentChooseTimeBinding) bind(component, view, R.layout.fragment_choose_time);
    }
}
