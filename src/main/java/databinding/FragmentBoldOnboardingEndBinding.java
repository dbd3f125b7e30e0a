/*
 * Connects the six id-bearing views of the onboarding end screen to an OnboardingStepEnd value.
 * setOnboardingStepEnd stores the step, sets dirty bit 0x1 and requests a rebind. The data-binding
 * runtime then calls executeBindings, which copies the step's title, three texts and, when
 * present, its button text into the views. mDirtyFlags is the state shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings, and it is only read or written while
 * holding this binding's lock.
 */
package databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.html.HtmlTextView;
import co.sylavik.shared.data.OnboardingStepEnd;

/** Binding of the data-binding layout fragment_bold_onboarding_end.xml: its views with ids and its variables. */
public class FragmentBoldOnboardingEndBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings returns; these slot numbers
     * must match the indices the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 0);
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.endTitleTextView, 2);
        sViewsWithIds.put(R.id.endTextView1, 3);
        sViewsWithIds.put(R.id.endTextView2, 4);
        sViewsWithIds.put(R.id.endTextView3, 5);
    }

    public final Button actionButton;
    public final LinearLayout container;
    public final TextView endTitleTextView;
    public final HtmlTextView endTextView1;
    public final HtmlTextView endTextView2;
    public final HtmlTextView endTextView3;

    protected Object mOnboardingStepEnd;

    /**
     * Starts at -1, with every bit set, so the first executeBindings pass copies the step even if
     * the setter ran only once before it; bit 0x1 stands for the step.
     */
    private long mDirtyFlags = -1;

    public FragmentBoldOnboardingEndBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 6-slot array, putting each view whose id
        // is in sViewsWithIds at its mapped slot; 6 must exceed the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentBoldOnboardingEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so edits made inside a step that is
        // already set reach the views only after setOnboardingStepEnd or invalidateAll runs again.
        super(bindingComponent, root, 0);
        this.actionButton = (Button) bindings[0];
        this.container = (LinearLayout) bindings[1];
        this.endTitleTextView = (TextView) bindings[2];
        this.endTextView1 = (HtmlTextView) bindings[3];
        this.endTextView2 = (HtmlTextView) bindings[4];
        this.endTextView3 = (HtmlTextView) bindings[5];
        // Tags the root so the binding can later be found from the view; invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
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
        // Rejects every variable id, so the step can only be supplied through
        // setOnboardingStepEnd.
        return false;
    }

    public void setOnboardingStepEnd(Object onboardingStepEnd) {
        this.mOnboardingStepEnd = onboardingStepEnd;
        synchronized (this) {
            // Only the dirty bit is set before the rebind request; no property-change notification
            // is sent.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public Object getOnboardingStepEnd() {
        return mOnboardingStepEnd;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a setter that runs while the
            // views are being updated sets its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{onboardingStepEnd.title}", text1-3; the button keeps its word without a buttonText
        OnboardingStepEnd step = (OnboardingStepEnd) mOnboardingStepEnd;
        // The cast above throws ClassCastException for any object that is not an
        // OnboardingStepEnd; a null step leaves every text as it was.
        if ((dirtyFlags & 0x1L) != 0 && step != null) {
            this.endTitleTextView.setText(step.getTitle());
            this.endTextView1.setText(step.getText1());
            this.endTextView2.setText(step.getText2());
            this.endTextView3.setText(step.getText3());
            // isEmpty is true for both null and empty text, so in those cases actionButton keeps
            // the label the layout gave it.
            if (!TextUtils.isEmpty(step.getButtonText())) {
                this.actionButton.setText(step.getButtonText());
            }
        }
    }

    public static FragmentBoldOnboardingEndBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoldOnboardingEndBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_bold_onboarding_end under root, attaching it only when attachToRoot is
        // true, and returns the binding created for the new tree.
        return ViewDataBinding.<FragmentBoldOnboardingEndBinding>inflateInternal(inflater, R.layout.fragment_bold_onboarding_end, root, attachToRoot, component);
    }

    public static FragmentBoldOnboardingEndBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoldOnboardingEndBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentBoldOnboardingEndBinding>inflateInternal(inflater, R.layout.fragment_bold_onboarding_end, null, false, component);
    }

    public static FragmentBoldOnboardingEndBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoldOnboardingEndBinding bind(View view, Object component) {
        // Binds a view that was already inflated from fragment_bold_onboarding_end; the cast
        // relies on the view coming from that layout.
        return (FragmentBoldOnboardingEndBinding) bind(component, view, R.layout.fragment_bold_onboarding_end);
    }
}
