/*
 * Holds a congratulation scene with a title, a subtitle and a streak count paired with a maximum.
 * It has two builders: StreakGoalBuilder makes the maximum equal to the streak, and
 * StreakProgressBuilder takes a separate goal. resolve turns keyword placeholders in the two texts
 * into a fresh scene. validate requires both texts to be non-empty. Equality and hashing extend
 * the superclass result with the four streak-specific fields.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import app.shake.CommonUtils;

import app.keyword.KeywordResolver;

import co.sylavik.shared.Ln;

import java.util.Objects;

public class StreakScene extends SceneWithSelfDeterminingDuration {
    /**
     * Log tag used by both builders when a duration is passed and ignored.
     */
    private static final String TAG = "StreakScene";
    private String title;
    private String subtitle;
    /**
     * For a scene from StreakGoalBuilder this equals maxStreak; for one from
     * StreakProgressBuilder, maxStreak comes from withStreakGoal instead.
     */
    private final int streak;
    private final int maxStreak;

    /**
     * identifier and showContinue are inherited fields. Both counts are final, while the two texts
     * stay changeable through the setters.
     */
    public StreakScene(final String identifier, String title, String subtitle, int streak, int maxStreak, boolean showContinue) {
        this.identifier = identifier;
        this.title = title;
        this.subtitle = subtitle;
        this.streak = streak;
        this.maxStreak = maxStreak;
        this.showContinue = showContinue;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Whatever the superclass compares is checked first, and the streak fields are compared
        // only after that passes.
        if (!super.equals(o)) {
            return false;
        }

        final StreakScene scene = (StreakScene) o;

        if (streak != scene.streak) {
            return false;
        }
        if (maxStreak != scene.maxStreak) {
            return false;
        }
        if (!Objects.equals(title, scene.title)) {
            return false;
        }
        if (!Objects.equals(subtitle, scene.subtitle)) {
            return false;
        }
        return true;
    }

    public int getMaxStreak() {
        return maxStreak;
    }

    public int getStreak() {
        return streak;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return "Streak Progress Scene";
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the same four fields that equals checks, so
        // equal scenes hash alike; a null text adds 0.
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + streak;
        result = 31 * result + maxStreak;
        return result;
    }

    @Override
    public Scene resolve(final KeywordResolver keywordResolver) {
        // Builds a new scene rather than changing this one, and only title and subtitle pass
        // through the resolver. identifier, both counts and showContinue are carried over
        // unchanged.
        return new StreakScene(identifier, keywordResolver.resolve(getTitle()), keywordResolver.resolve((getSubtitle())), streak, maxStreak, showContinue);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void validate() throws RuntimeException {
        // Both builders produce this class, so the message names both scene kinds. The title is
        // checked before the subtitle, so a scene missing both reports only the title.
        CommonUtils.checkNotEmptyMessage("Could not validate StreakProgress or StreakGoal Scene: withTitle() is mandatory", title);
        CommonUtils.checkNotEmptyMessage("Could not validate StreakProgress or StreakGoal Scene: withSubtitle() is mandatory", subtitle);
    }

    /**
     * showContinue defaults to true. If withStreak is never called, streak stays 0, so build gives
     * both streak and maxStreak as 0.
     */
    public final static class StreakGoalBuilder {
        private String identifier;
        private String title;
        private String subtitle;
        private int streak;
        private boolean showContinue = true;

        public StreakScene build() {
            // A goal scene uses the streak as its own maximum
            return new StreakScene(identifier, title, subtitle, streak, streak, showContinue);
        }

        /**
         * Kept so existing builder chains still compile; it only logs a warning and stores the
         * value nowhere.
         */
        @Deprecated
        public StreakGoalBuilder withDuration(int duration) {
            Ln.w(TAG, "Duration is not applicable for scene.");
            return this;
        }

        public StreakGoalBuilder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public StreakGoalBuilder withShowContinue(boolean showContinue) {
            this.showContinue = showContinue;
            return this;
        }

        public StreakGoalBuilder withStreak(int streak) {
            this.streak = streak;
            return this;
        }

        public StreakGoalBuilder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public StreakGoalBuilder withTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Streak and goal are set separately here. If withStreakGoal is never called, maxStreak is 0,
     * so withStreak(3) alone yields streak 3 and maxStreak 0.
     */
    public final static class StreakProgressBuilder {
        private String identifier;
        private String title;
        private String subtitle;
        private int streak;
        private int streakGoal;
        private boolean showContinue = true;

        public StreakScene build() {
            return new StreakScene(identifier, title, subtitle, streak, streakGoal, showContinue);
        }

        /**
         * Like the goal builder's version, this logs a warning and drops the value.
         */
        @Deprecated
        public StreakProgressBuilder withDuration(int duration) {
            Ln.w(TAG, "Duration is not applicable for scene.");
            return this;
        }

        public StreakProgressBuilder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public StreakProgressBuilder withShowContinue(boolean showContinue) {
            this.showContinue = showContinue;
            return this;
        }

        public StreakProgressBuilder withStreak(int streak) {
            this.streak = streak;
            return this;
        }

        public StreakProgressBuilder withStreakGoal(int streakGoal) {
            this.streakGoal = streakGoal;
            return this;
        }

        public StreakProgressBuilder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public StreakProgressBuilder withTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
