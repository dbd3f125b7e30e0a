/*
 * Step kinds, each paired with a string id, and fromStepId maps an id back to its constant.
 */
package app.config4;

import text.StringUtils;

public enum StepType {

    STEP_COMPLETE_HABIT("completeHabit"),
    STEP_READ_LETTER("readLetter"),
    STEP_COMMIT_TO_GOAL("commitToGoal"),
    STEP_COMMIT_TO_GOAL_SIMPLE("commitToGoalSimple"),
    STEP_COMMIT_TO_GOAL_INTERSTITIAL("commitToGoalInter"),
    STEP_COMMIT_TO_GOAL_SIMPLE_INTERSTITIAL("commitToGoalSimpleInter"),
    STEP_COMPLETE_HABIT_NEW("completeHabitNew"),
    STEP_READ_LETTER_NEW("readLetterNew"),
    STEP_WEBVIEW("webview"),
    STEP_WEBVIEW_BIS("webviewBis"),

    // Join the feed
    STEP_JOIN_FEED("joinFeed"),
    STEP_JOIN_FEED_ADD_POST("joinFeedAddPost"),

    // Bottom Premium
    STEP_BOTTOM_PREMIUM("bottomPremium");

    public final String stepId;

    StepType(String s) {
        stepId = s;
    }

    /**
     * Matching is exact and case-sensitive. An empty or unknown id returns null, so readletter
     * finds nothing while readLetter gives STEP_READ_LETTER.
     */
    public static StepType fromStepId(String stepId) {
        if (StringUtils.isEmpty(stepId)) return null;
        for(final StepType stepType: values()) {
            if (stepType.stepId.equals(stepId)) {
                return stepType;
            }
        }

        return null;
    }

}
