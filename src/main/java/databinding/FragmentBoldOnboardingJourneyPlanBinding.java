/*
 * Holds typed references to the eighteen id-bearing views of the journey-plan onboarding screen
 * and fills six of its text views from a JourneyPlanUiModel. setModel or setVariable(BR.model)
 * stores the model, sets dirty bit 0x1, notifies BR.model observers and requests a rebind. The
 * data-binding runtime then runs executeBindings, which clears the flags and, when the model is
 * non-null, writes its texts. The lists, loading views and layout containers are exposed only as
 * fields and are not written here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.onboarding2.model.JourneyPlanUiModel;
import co.sylavik.app.BR;
import co.sylavik.app.R;

/** Binding of the data-binding layout fragment_bold_onboarding_journey_plan.xml: its views with ids and its variables. */
public class FragmentBoldOnboardingJourneyPlanBinding extends ViewDataBinding {
    /**
     * Layout id to slot table for mapBindings; the slots 0 to 17 must line up with the casts in
     * the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 0);
        sViewsWithIds.put(R.id.continueButton, 1);
        sViewsWithIds.put(R.id.plan_title, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.clouds, 4);
        sViewsWithIds.put(R.id.plan_card, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.fade_in_view, 8);
        sViewsWithIds.put(R.id.loading_animation, 9);
        sViewsWithIds.put(R.id.loading_title, 10);
        sViewsWithIds.put(R.id.loading_subtitle, 11);
        sViewsWithIds.put(R.id.weeks_list, 12);
        sViewsWithIds.put(R.id.plan_container, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.subtitle, 15);
        sViewsWithIds.put(R.id.description, 16);
        sViewsWithIds.put(R.id.bottom_bar, 17);
    }

    public final FrameLayout contentLayout;
    public final Button continueButton;
    public final TextView planTitle;
    public final NestedScrollView scrollView;
    public final ImageView clouds;
    public final FrameLayout planCard;
    public final View content;
    public final ProgressBar progressBar;
    public final View fadeInView;
    public final View loadingAnimation;
    public final TextView loadingTitle;
    public final TextView loadingSubtitle;
    public final RecyclerView weeksList;
    public final FrameLayout planContainer;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final View bottomBar;

    protected Object mModel;

    /**
     * -1 marks every bit dirty, so the first executeBindings pass writes the model texts once a
     * model is present; bit 0x1 belongs to the model.
     */
    private long mDirtyFlags = -1;

    public FragmentBoldOnboardingJourneyPlanBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 18 slots, one for each entry in sViewsWithIds; a view whose id is
        // absent from the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentBoldOnboardingJourneyPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 registers no observable fields, so later edits made inside the same model
        // object are not seen until setModel or invalidateAll is called again.
        super(bindingComponent, root, 0);
        this.contentLayout = (FrameLayout) bindings[0];
        this.continueButton = (Button) bindings[1];
        this.planTitle = (TextView) bindings[2];
        this.scrollView = (NestedScrollView) bindings[3];
        this.clouds = (ImageView) bindings[4];
        this.planCard = (FrameLayout) bindings[5];
        this.content = (View) bindings[6];
        this.progressBar = (ProgressBar) bindings[7];
        this.fadeInView = (View) bindings[8];
        this.loadingAnimation = (View) bindings[9];
        this.loadingTitle = (TextView) bindings[10];
        this.loadingSubtitle = (TextView) bindings[11];
        this.weeksList = (RecyclerView) bindings[12];
        this.planContainer = (FrameLayout) bindings[13];
        this.title = (TextView) bindings[14];
        this.subtitle = (TextView) bindings[15];
        this.description = (TextView) bindings[16];
        this.bottomBar = (View) bindings[17];
        setRootTag(root);
        // Sets every flag and requests the first bind after the root has been tagged.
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
        // Generic entry used by the data-binding runtime; BR.model is the only id accepted, and
        // any other id returns false without changing state.
        if (BR.model == variableId) {
            setModel((Object) variable);
            return true;
        }
        return false;
    }

    public void setModel(Object model) {
        this.mModel = model;
        synchronized (this) {
            // Setting the same model twice still marks the bit, so the texts are written again on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.model before the rebind is requested.
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    public Object getModel() {
        return mModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing the flags under the lock lets a setModel call that arrives
            // during the view updates set its bit again and trigger one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:text="@{model.welcomeText}", "@{model.chipText}", "@{model.planTitle}",
        // "@{model.planSubtitle}", "@{model.weeksBottomText}", "@{model.buttonText}"
        if ((dirtyFlags & 0x1L) != 0 && mModel != null) {
            // A model that is not a JourneyPlanUiModel makes this cast throw ClassCastException;
            // with a null model, every text view keeps its previous content.
            JourneyPlanUiModel model = (JourneyPlanUiModel) mModel;
            this.loadingTitle.setText(model.getWelcomeText());
            // The loadingTitle, title, subtitle and description views receive the model's welcome,
            // chip, plan-subtitle and weeks-bottom texts, in that pairing, following the
            // expressions listed above.
            this.title.setText(model.getChipText());
            this.planTitle.setText(model.getPlanTitle());
            this.subtitle.setText(model.getPlanSubtitle());
            this.description.setText(model.getWeeksBottomText());
            // The button label is replaced on every pass even when buttonText is null, since there
            // is no emptiness check here.
            this.continueButton.setText(model.getButtonText());
        }
    }

    public static FragmentBoldOnboardingJourneyPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoldOnboardingJourneyPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_bold_onboarding_journey_plan under root, attaching it only when
        // attachToRoot is true, and returns the binding created for the new tree.
        return ViewDataBinding.<FragmentBoldOnboardingJourneyPlanBinding>inflateInternal(inflater, R.layout.fragment_bold_onboarding_journey_plan, root, attachToRoot, component);
    }

    public static FragmentBoldOnboardingJourneyPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoldOnboardingJourneyPlanBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attach set to false, the new tree is returned detached.
        return ViewDataBinding.<FragmentBoldOnboardingJourneyPlanBinding>inflateInternal(inflater, R.layout.fragment_bold_onboarding_journey_plan, null, false, component);
    }

    public static FragmentBoldOnboardingJourneyPlanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoldOnboardingJourneyPlanBinding bind(View view, Object component) {
        // Binds an already inflated view of this layout; the cast relies on the view's binding
        // being of this type.
        return (FragmentBoldOnboardingJourneyPlanBinding) bind(component, view, R.layout.fragment_bold_onboarding_journey_plan);
    }
}
