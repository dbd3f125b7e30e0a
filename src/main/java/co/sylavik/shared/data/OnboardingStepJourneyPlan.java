package co.sylavik.shared.data;

import java.io.Serializable;
import java.util.List;

/**
 * Onboarding step reported under the type "journey_plan": the plan of the journey ahead, week by
 * week with the habits of each, and the texts around it ({{NAME}} and other keywords are resolved
 * by the screen).
 */
public class OnboardingStepJourneyPlan extends OnboardingStep implements Serializable {
    public static final String LABEL = "journey_plan";

    private String welcomeText;
    private String chipText;
    private String planTitle;
    private String planSubtitle;
    private String weeksBottomText;
    private String buttonText;
    private List<Week> weeks;

    @Override
    public String getType() {
        return LABEL;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public String getChipText() {
        return chipText;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getPlanSubtitle() {
        return planSubtitle;
    }

    public String getWeeksBottomText() {
        return weeksBottomText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public List<Week> getWeeks() {
        return weeks;
    }

    /** One week of the plan: its name and its habits. */
    public static class Week implements Serializable {
        private String name;
        private List<Habit> habits;

        public String getName() {
            return name;
        }

        public List<Habit> getHabits() {
            return habits;
        }
    }

    /** One habit of a week: its name and its image. */
    public static class Habit implements Serializable {
        private String habitName;
        private String image;

        public String getHabitName() {
            return habitName;
        }

        public String getImage() {
            return image;
        }
    }
}
