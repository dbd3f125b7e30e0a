package co.sylavik.shared.data;

import java.io.Serializable;
import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Onboarding step reported under the type "goalChoice": a title, a subtitle and a list of goals to
 * pick one from. The chosen goal's name and value are saved under the step's key.
 */
public class OnboardingStepGoalChoice extends OnboardingStep implements Serializable {
    public static final String LABEL = "goalChoice";

    private String key;
    private String title;
    private String subtitle;
    private String backgroundImage;
    private boolean hideIcons;
    private List<Choice> choices;

    @Override
    public String getType() {
        return LABEL;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    /** True when the goals are shown without their icons. */
    public boolean hideIcons() {
        return hideIcons;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    @Override
    public void validate() throws RuntimeException {
        checkNotNull(key, "expected a non-null reference for %s", "key");
        checkNotNull(choices, "expected a non-null reference for %s", "choices");
    }

    /** One goal of the list. */
    public static class Choice implements Serializable {
        private String name;
        private String value;
        private String backgroundImage;
        private boolean locked;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        /** A locked goal is shown covered and cannot be chosen. */
        public boolean isLocked() {
            return locked;
        }
    }
}
