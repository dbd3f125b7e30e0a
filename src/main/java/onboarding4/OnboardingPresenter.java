/*
 * Abstract presenter contract for OnboardingView. It declares, without implementing, calls that
 * load onboarding content, record answers, choices, goals, ratings, reminder dates and progress,
 * track the start and filled questions, and save the profile. Concrete subclasses supply all
 * behavior; the class adds nothing beyond BasePresenter.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingQuestionIcon;
import co.sylavik.shared.data.enums.RitualType;
import mvp.BasePresenter;

import java.util.HashMap;

import org.joda.time.DateTime;

public abstract class OnboardingPresenter extends BasePresenter<OnboardingView> {

    public abstract void fetchOnboarding();

    /**
     * goalAnswers is a raw HashMap, so the compiler does not check its key and value types.
     */
    public abstract void saveProfile(
            String goalTitle,
            Boolean goalIsCustomized,
            HashMap goalAnswers,
            String goalType,
            String reminderType,
            String reminderDate,
            Boolean reminderWasSet,
            int completedStepsCount
    );

    public abstract void trackStart();

    public abstract void setProgress(int step);

    public abstract void setDate(DateTime reminderDate);

    public abstract void setAnswerScore(String reminderType, double percentage);

    public abstract void setAnswer(String questionId);

    public abstract void setTitle(String goalTitle);

    public abstract void setCount(int step);

    public abstract void setWeight(double percentage);

    /**
     * setQuestionIcon and setIconForQuestion take identical parameters, and an implementer must
     * provide both.
     */
    public abstract void setQuestionIcon(OnboardingQuestionIcon icon, OnboardingQuestion.ButtonKind stepButtonKind);

    public abstract void saveChoice(String analyticsValue, String botDialogTitle);

    public abstract void saveAnswers(String analyticsPosition, String analyticsValue);

    public abstract void clearAnswers();

    public abstract void setGoal(int selectedValue, int totalValue, RitualType ritualCategory, int analyticsValue);

    public abstract void setRating(double percentage);

    public abstract void setIconForQuestion(OnboardingQuestionIcon icon, OnboardingQuestion.ButtonKind stepButtonKind);

    public abstract void trackQuestionFilled(OnboardingQuestion onboardingQuestion);
}
