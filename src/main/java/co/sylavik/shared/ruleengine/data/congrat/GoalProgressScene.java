/*
 * Holds a goal progress scene: a title, subtitle and icon name, plus two counters for the steps
 * done and the total steps. The Builder gathers these together with duration, identifier and
 * showContinue. It passes itself to the eight-argument constructor, which writes the inherited
 * Scene fields as well as its own. Progress, total and icon are final once built, while title and
 * subtitle stay changeable through setters.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import app.shake.CommonUtils;

import java.util.Objects;

public class GoalProgressScene extends Scene {
    private final int goalProgress;
    private final int goalTotalSteps;
    private final String iconName;
    private String title;
    private String subtitle;

    public GoalProgressScene(Builder builder) {
        this(builder.duration, builder.identifier, builder.title, builder.subtitle, builder.goalProgress, builder.goalTotalSteps, builder.iconName, builder.showContinue);
    }

    public GoalProgressScene(int duration, String identifier, String title, String subtitle, int goalProgress, int goalTotalSteps, String iconName, boolean showContinue) {
        this.duration = duration;
        this.identifier = identifier;
        this.title = title;
        this.subtitle = subtitle;
        this.goalProgress = goalProgress;
        this.goalTotalSteps = goalTotalSteps;
        this.iconName = iconName;
        this.showContinue = showContinue;
    }

    /**
     * Requires the same runtime class and equal Scene fields, then compares the counters, title,
     * subtitle and icon name. Title and subtitle must be non-null because equals is called on
     * them. iconName may be null, since it goes through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        GoalProgressScene that = (GoalProgressScene) o;

        if (goalProgress != that.goalProgress) {
            return false;
        }
        if (goalTotalSteps != that.goalTotalSteps) {
            return false;
        }
        if (!title.equals(that.title)) {
            return false;
        }
        if (!subtitle.equals(that.subtitle)) {
            return false;
        }
        return Objects.equals(iconName, that.iconName);
    }

    public int getGoalProgress() {
        return goalProgress;
    }

    public int getGoalTotalSteps() {
        return goalTotalSteps;
    }

    public String getIconName() {
        return iconName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return "Goal Progress Scene";
    }

    /**
     * Extends the Scene hash with the usual 31-multiplier chain. Worked example: duration 3 with a
     * null identifier gives a Scene hash of 31*3 + 0 = 93. Each further field multiplies the
     * running value by 31 before adding its own value or hash, and a null iconName adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + subtitle.hashCode();
        result = 31 * result + goalProgress;
        result = 31 * result + goalTotalSteps;
        result = 31 * result + (iconName != null ? iconName.hashCode() : 0);
        return result;
    }

    /**
     * Title and subtitle feed hashCode, so changing them while the scene sits in a hash-based
     * collection leaves it filed under its old hash.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only title and subtitle are checked; the counters and the icon name may keep their defaults
     * of 0 and null.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("Could not validate GoalProgressScene: withTitle() is mandatory", title);
        CommonUtils.checkNotEmptyMessage("Could not validate GoalProgressScene: withSubtitle() is mandatory", subtitle);
    }

    public static final class Builder {
        int duration;
        String identifier;
        String title;
        String subtitle;
        int goalProgress;
        int goalTotalSteps;
        String iconName;
        /**
         * Defaults to true, unlike the false default in Scene.
         */
        boolean showContinue = true;

        public GoalProgressScene build() {
            return new GoalProgressScene(this);
        }

        public Builder withDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder withGoalProgress(int goalProgress) {
            this.goalProgress = goalProgress;
            return this;
        }

        public Builder withGoalTotalSteps(int goalTotalSteps) {
            this.goalTotalSteps = goalTotalSteps;
            return this;
        }

        public Builder withIconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        public Builder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder withShowContinue(boolean showContinue) {
            this.showContinue = showContinue;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
