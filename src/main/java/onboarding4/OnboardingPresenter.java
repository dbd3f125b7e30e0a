package onboarding4;

import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingQuestionIcon;
import co.sylavik.shared.data.enums.RitualType;
import mvp.BasePresenter;

import java.util.HashMap;

import org.joda.time.DateTime;

/**
 * Contract the onboarding view calls into. Each method handles one user event or one lifecycle
 * step of the flow.
 */
public abstract class OnboardingPresenter extends BasePresenter<OnboardingView> {

    public abstract void loadOnboarding();

    /**
     * goalAnswers is a raw HashMap, so its key and value types go unchecked. The Boolean arguments
     * are boxed and can arrive as null, unlike completedStepsCount.
     */
    public abstract void saveGoal(
            String goalTitle,
            Boolean goalIsCustomized,
            HashMap goalAnswers,
            String goalType,
            String reminderType,
            String reminderDate,
            Boolean reminderWasSet,
            int completedStepsCount
    );

    public abstract void onNextClicked();

    public abstract void onStepCompleted(int step);

    public abstract void onReminderDateSelected(DateTime reminderDate);

    public abstract void onReminderTypeSelected(String reminderType, double percentage);

    public abstract void onQuestionAnswered(String questionId);

    public abstract void onGoalTitleEntered(String goalTitle);

    public abstract void onStepSelected(int step);

    public abstract void onProgressChanged(double percentage);

    public abstract void onQuestionIconClicked(OnboardingQuestionIcon icon, OnboardingQuestion.ButtonKind stepButtonKind);

    public abstract void onBotDialogAction(String analyticsValue, String botDialogTitle);

    public abstract void trackButtonClicked(String analyticsPosition, String analyticsValue);

    public abstract void onSkipClicked();

    public abstract void onRitualSelectionChanged(int selectedValue, int totalValue, RitualType ritualCategory, int analyticsValue);

    public abstract void onScrollProgressChanged(double percentage);

    public abstract void onQuestionIconSelected(OnboardingQuestionIcon icon, OnboardingQuestion.ButtonKind stepButtonKind);

    public abstract void onQuestionShown(OnboardingQuestion onboardingQuestion);
}
