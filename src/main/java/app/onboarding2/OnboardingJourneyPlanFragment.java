/*
 * Shows an onboarding journey plan: a welcome text carrying the user's display name, and a list
 * where each week of the plan takes a header row and a habits row. The plan arrives serialized in
 * the fragment arguments, and Picasso and user storage come from the injected component in
 * onCreate. onStart fills the welcome text and posts a queued action to the root view while the
 * plan container is not visible. The step reports itself as not enabled and puts its callback into
 * loading as soon as it receives one.
 */
package app.onboarding2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.LayoutJourneyPlanHabitsBinding;
import databinding.LayoutJourneyPlanHeaderBinding;
import databinding.FragmentOnboardingJourneyPlanBinding;
import camera.MultiTypeHandler;
import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.data.OnboardingStepJourneyPlan;
import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.storage2.UserStorage;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Optional;

public class OnboardingJourneyPlanFragment extends BaseFragment implements StepListener {
    /**
     * Shared with SunAnimationRunner, which uses it for its two repeating animators.
     */
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public FragmentOnboardingJourneyPlanBinding binding;
    /**
     * Null unless the attaching context is an OnboardingFlowHost.
     */
    public OnboardingFlowHost listener;
    public OnboardingStepJourneyPlan plan;
    public Picasso picasso;
    public UserStorage userSession;

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final LayoutJourneyPlanHeaderBinding binding;

        public HeaderViewHolder(LayoutJourneyPlanHeaderBinding layoutJourneyPlanHeaderBinding) {
            super(layoutJourneyPlanHeaderBinding.getRoot());
            this.binding = layoutJourneyPlanHeaderBinding;
        }
    }

    public static final class HabitsViewHolder extends RecyclerView.ViewHolder {
        public final LayoutJourneyPlanHabitsBinding binding;
        public final Picasso picasso;

        public HabitsViewHolder(LayoutJourneyPlanHabitsBinding layoutJourneyPlanHabitsBinding, Picasso picasso2) {
            super(layoutJourneyPlanHabitsBinding.getRoot());
            this.binding = layoutJourneyPlanHabitsBinding;
            this.picasso = picasso2;
        }
    }

    public static final class JourneyPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Picasso picasso;
        public final List<OnboardingStepJourneyPlan.Week> weeks;

        public JourneyPlanAdapter(Picasso picasso2, List list) {
            this.weeks = list;
            this.picasso = picasso2;
        }

        @Override
        public final int getItemCount() {
            // Each week takes two positions, so three weeks give six rows.
            return this.weeks.size() * 2;
        }

        @Override
        public final int getItemViewType(int i) {
            // Even positions are headers (type 1) and odd positions are habits (type 2);
            // onCreateViewHolder accepts only these two codes.
            return i % 2 == 0 ? 1 : 2;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The week index below works out to i/2. For i 4 it is 4 - 4/2 = 2, and for i 5 it is
            // 5 - (1+5)/2 = 2, so both rows of a week use the same entry.
            int i2 = i % 2 == 0 ? 1 : 2;
            // Each week takes two rows: its header at the even position, its habits right after.
            OnboardingStepJourneyPlan.Week week = this.weeks.get(i - (((i % 2 == 0 ? 1 : 2) == 1 ? 0 : 1) + i) / 2);
            if (i2 == 1) {
                ((HeaderViewHolder) viewHolder).binding.title.setText(week.getName());
            } else if (i2 != 2) {
                throw new IllegalStateException("Unknown type");
            } else {
                HabitsViewHolder habitsViewHolder = (HabitsViewHolder) viewHolder;
                habitsViewHolder.getClass();
                List<OnboardingStepJourneyPlan.Habit> habits = week.getHabits();
                // get(0) throws on a week with no habits. A second habit fills the second slot,
                // and any habits beyond two are not shown.
                OnboardingStepJourneyPlan.Habit habit = habits.get(0);
                Optional optional = Optional.empty();
                if (habits.size() > 1) {
                    optional = Optional.of(habits.get(1));
                }
                LayoutJourneyPlanHabitsBinding layoutJourneyPlanHabitsBinding = habitsViewHolder.binding;
                habitsViewHolder.picasso.load(habit.getImage()).into(layoutJourneyPlanHabitsBinding.habitImage, null);
                layoutJourneyPlanHabitsBinding.habitName.setText(habit.getHabitName());
                if (optional.isPresent()) {
                    OnboardingStepJourneyPlan.Habit habit2 = (OnboardingStepJourneyPlan.Habit) optional.get();
                    habitsViewHolder.picasso.load(habit2.getImage()).into(layoutJourneyPlanHabitsBinding.habitImage2, null);
                    layoutJourneyPlanHabitsBinding.habitName2.setText(habit2.getHabitName());
                } else {
                    // Holders are reused, so with a single habit any pending load into the second
                    // image is cancelled and its image and name cleared. Otherwise a recycled row
                    // could keep an earlier week's second habit.
                    habitsViewHolder.picasso.cancelRequest(layoutJourneyPlanHabitsBinding.habitImage2);
                    layoutJourneyPlanHabitsBinding.habitImage2.setImageDrawable(null);
                    layoutJourneyPlanHabitsBinding.habitName2.setText("");
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == 1) {
                return new HeaderViewHolder((LayoutJourneyPlanHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_journey_plan_header, viewGroup, false, null));
            }
            if (i == 2) {
                return new HabitsViewHolder((LayoutJourneyPlanHabitsBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_journey_plan_habits, viewGroup, false, null), this.picasso);
            }
            throw new IllegalStateException(i + " unknown");
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void setCallback(OnBoardingStepCallback onBoardingStepCallback) {
        onBoardingStepCallback.setLoading(true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnboardingFlowHost) {
            this.listener = (OnboardingFlowHost) context;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast requires the activity's provided component to be a ScreenInjector.
        AppComponent appComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this)).appComponent;
        this.picasso = (Picasso) appComponent.picassoProvider.get();
        this.userSession = (UserStorage) appComponent.userStorageProvider.get();
        // The plan must be in the arguments under extra_step_journey_plan; if no arguments were
        // set, getArguments() returns null and this throws.
        this.plan = (OnboardingStepJourneyPlan) getArguments().getSerializable("extra_step_journey_plan");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentOnboardingJourneyPlanBinding onboardingBinding = (FragmentOnboardingJourneyPlanBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_onboarding_journey_plan, viewGroup, false, null);
        this.binding = onboardingBinding;
        return onboardingBinding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // 0 is View.VISIBLE. The text and the posted action are skipped once the plan container is
        // already shown, so a restart does not repeat them.
        if (this.binding.planContainer.getVisibility() != 0) {
            // String.replace swaps every {{NAME}} occurrence for the display name.
            this.binding.welcomeText.setText(this.plan.getWelcomeText().replace("{{NAME}}", this.userSession.getDisplayName()));
            // The posted action runs later on the main thread, after onStart has returned.
            this.binding.getRoot().post(new androidx.appcompat.widget.QueuedAction(this, 27));
        }
    }

    @Override
    public final String getLogTag() {
        return "OnboardingJourneyPlanFragment";
    }
}
