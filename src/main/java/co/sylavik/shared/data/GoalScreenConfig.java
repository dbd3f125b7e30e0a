package co.sylavik.shared.data;

/**
 * The goal screen remote config: the title of its done button, how many skips a journey allows
 * (null for the app's default) and whether a goal is accepted without asking.
 */
public class GoalScreenConfig {
    private String ctaButtonTitle;
    private Integer skipsPerJourney;
    private Boolean autoAcceptGoal;

    public String getCtaButtonTitle() {
        return ctaButtonTitle;
    }

    public Integer getSkipsPerJourney() {
        return skipsPerJourney;
    }

    public Boolean getAutoAcceptGoal() {
        return autoAcceptGoal;
    }
}
