/*
 * Gives typed access to the twelve id-bearing views of the onboarding question screen: background
 * image, blur, scrim, answer and question containers, email switch, terms text and the skip and
 * call-to-action controls. It declares no layout variables, so the dirty-flag machinery only
 * records that a pass is due. executeBindings clears those flags without writing to any view.
 * Callers set up these views themselves through the public fields.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import blurview.BlurView;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_bold_onboarding_question.xml: its views with ids and its variables. */
public class FragmentBoldOnboardingQuestionBinding extends ViewDataBinding {
    /**
     * Assigns each layout id a slot in the array mapBindings fills; the private constructor casts
     * each slot to its view type.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 0);
        sViewsWithIds.put(R.id.blur, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
        sViewsWithIds.put(R.id.completion_view, 3);
        sViewsWithIds.put(R.id.ctaButton, 4);
        sViewsWithIds.put(R.id.dark_scrim, 5);
        sViewsWithIds.put(R.id.email_checkbox, 6);
        sViewsWithIds.put(R.id.question_container, 7);
        sViewsWithIds.put(R.id.question_layout, 8);
        sViewsWithIds.put(R.id.skipButton, 9);
        sViewsWithIds.put(R.id.termsText, 10);
        sViewsWithIds.put(R.id.answers_container, 11);
    }

    public final ImageView backgroundImage;
    public final BlurView blur;
    public final View bottomBar;
    public final View completionView;
    public final TextView ctaButton;
    public final View darkScrim;
    public final SwitchCompat emailCheckbox;
    public final LinearLayout questionContainer;
    public final FrameLayout questionLayout;
    public final Button skipButton;
    public final TextView termsText;
    public final FrameLayout answersContainer;

    /**
     * Starts fully dirty, but with no variables no bit leads to a view update.
     */
    private long mDirtyFlags = -1;

    public FragmentBoldOnboardingQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // Requests 12 slots, matching the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentBoldOnboardingQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked for this layout.
        super(bindingComponent, root, 0);
        this.backgroundImage = (ImageView) bindings[0];
        this.blur = (BlurView) bindings[1];
        this.bottomBar = (View) bindings[2];
        this.completionView = (View) bindings[3];
        // ctaButton is held as a TextView, so only TextView members are reachable through this
        // field without a cast.
        this.ctaButton = (TextView) bindings[4];
        this.darkScrim = (View) bindings[5];
        this.emailCheckbox = (SwitchCompat) bindings[6];
        this.questionContainer = (LinearLayout) bindings[7];
        this.questionLayout = (FrameLayout) bindings[8];
        this.skipButton = (Button) bindings[9];
        this.termsText = (TextView) bindings[10];
        this.answersContainer = (FrameLayout) bindings[11];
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
        // There are no layout variables, so every id is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass: afterwards hasPendingBindings reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    public static FragmentBoldOnboardingQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoldOnboardingQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_bold_onboarding_question under root, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentBoldOnboardingQuestionBinding>inflateInternal(inflater, R.layout.fragment_bold_onboarding_question, root, attachToRoot, component);
    }

    public static FragmentBoldOnboardingQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoldOnboardingQuestionBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates the layout with no parent and detached.
        return ViewDataBinding.<FragmentBoldOnboardingQuestionBinding>inflateInternal(inflater, R.layout.fragment_bold_onboarding_question, null, false, component);
    }

    public static FragmentBoldOnboardingQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoldOnboardingQuestionBinding bind(View view, Object component) {
        // The view must have been inflated from fragment_bold_onboarding_question for the cast to
        // succeed.
        return (FragmentBoldOnboardingQuestionBinding) bind(component, view, R.layout.fragment_bold_onboarding_question);
    }
}
