/*
 * Holds typed references to the eight id-bearing views of the fragment_send_feedback layout: an
 * info text, an email field with its Material layout, a message layout, an FAQ button and panel,
 * and a screenshot container with its image. Construction runs one mapBindings walk into an
 * eight-slot array keyed by the id table, and the private constructor casts the slots into fields,
 * tags the root and invalidates. The dirty-flag word is the only state that changes afterwards:
 * all ones after construction or invalidateAll, zero after executeBindings, with
 * hasPendingBindings reporting whether any bit remains. No variables are accepted; the static
 * inflate and bind methods hand out instances.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.sylavik.app.BR;
import co.sylavik.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of the data-binding layout fragment_send_feedback.xml: its views with ids and its variables. */
public class FragmentSendFeedbackBinding extends ViewDataBinding {
    /**
     * Id-to-slot table; R.id.screenshot_view maps to 7, so bindings[7] becomes screenshotView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_info_view, 0);
        sViewsWithIds.put(R.id.email_edit_text, 1);
        sViewsWithIds.put(R.id.email_layout, 2);
        sViewsWithIds.put(R.id.faq_button, 3);
        sViewsWithIds.put(R.id.faq_view, 4);
        sViewsWithIds.put(R.id.message_layout, 5);
        sViewsWithIds.put(R.id.screenshot_container, 6);
        sViewsWithIds.put(R.id.screenshot_view, 7);
    }

    public final TextView appInfoView;
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailLayout;
    public final Button faqButton;
    public final LinearLayout faqView;
    public final TextInputLayout messageLayout;
    public final FrameLayout screenshotContainer;
    public final ImageView screenshotView;

    /**
     * -1 sets all bits, so the first pass is pending right after construction.
     */
    private long mDirtyFlags = -1;

    public FragmentSendFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 sizes the array to the eight entries of sViewsWithIds; null means no included
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentSendFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class there are no observable fields.
        super(bindingComponent, root, 0);
        this.appInfoView = (TextView) bindings[0];
        // emailEditText and emailLayout are separate slots, so both ids must be present; a missing
        // id leaves its field null and a wrong view type throws ClassCastException.
        this.emailEditText = (TextInputEditText) bindings[1];
        this.emailLayout = (TextInputLayout) bindings[2];
        this.faqButton = (Button) bindings[3];
        this.faqView = (LinearLayout) bindings[4];
        this.messageLayout = (TextInputLayout) bindings[5];
        this.screenshotContainer = (FrameLayout) bindings[6];
        this.screenshotView = (ImageView) bindings[7];
        // Tags the root view so binding it again returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        // Schedules a pass after everything is marked dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a pass is owed; the word is 0 only after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so the id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swaps the flags out and zeroes them under the lock; with nothing bound, no view
            // changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSendFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSendFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSendFeedbackBinding>inflateInternal(inflater, R.layout.fragment_send_feedback, root, attachToRoot, component);
    }

    public static FragmentSendFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSendFeedbackBinding inflate(LayoutInflater inflater, Object component) {
        // Parent null and attach false, so placing the root is left to the caller.
        return ViewDataBinding.<FragmentSendFeedbackBinding>inflateInternal(inflater, R.layout.fragment_send_feedback, null, false, component);
    }

    public static FragmentSendFeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSendFeedbackBinding bind(View view, Object component) {
        // The view must be the root of an inflated fragment_send_feedback layout.
        return (FragmentSendFeedbackBinding) bind(component, view, R.layout.fragment_send_feedback);
    }
}
