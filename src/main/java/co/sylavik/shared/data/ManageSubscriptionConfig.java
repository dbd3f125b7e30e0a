/*
 * Holds subscription-management deep links: one general link, plus one link and one label text for
 * each of the weekly, monthly, semester and annual plans. There are no setters, so a filled
 * instance keeps its values, and validate requires every one of the nine fields.
 */
package co.sylavik.shared.data;

import java.io.Serializable;
import reflect.FeatureFlags;

public class ManageSubscriptionConfig implements Validatable, Serializable {
    private String deeplink;
    private String monthlyDeeplink;
    private String annualDeeplink;
    private String semesterDeeplink;
    private String weeklyDeeplink;
    private String weeklyText;
    private String monthlyText;
    private String annualText;
    private String semesterText;

    public ManageSubscriptionConfig() {
    }

    public String getAnnualDeeplink() {
        return annualDeeplink;
    }

    public String getAnnualText() {
        return annualText;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getMonthlyDeeplink() {
        return monthlyDeeplink;
    }

    public String getMonthlyText() {
        return monthlyText;
    }

    public String getSemesterDeeplink() {
        return semesterDeeplink;
    }

    public String getSemesterText() {
        return semesterText;
    }

    public String getWeeklyDeeplink() {
        return weeklyDeeplink;
    }

    public String getWeeklyText() {
        return weeklyText;
    }

    @Override
    public void validate() throws RuntimeException {
        // All nine fields are required. The checks run in a fixed order, starting with deeplink,
        // and each passes a message naming the field it guards.
        FeatureFlags.checkNotNullMessage(deeplink, "deeplink==null");
        FeatureFlags.checkNotNullMessage(annualText, "annualText==null");
        FeatureFlags.checkNotNullMessage(annualDeeplink, "annualDeeplink==null");
        FeatureFlags.checkNotNullMessage(monthlyText, "monthlyText==null");
        FeatureFlags.checkNotNullMessage(monthlyDeeplink, "monthlyDeeplink==null");
        FeatureFlags.checkNotNullMessage(semesterText, "semesterText==null");
        FeatureFlags.checkNotNullMessage(semesterDeeplink, "semesterDeeplink==null");
        FeatureFlags.checkNotNullMessage(weeklyText, "weeklyText==null");
        FeatureFlags.checkNotNullMessage(weeklyDeeplink, "weeklyDeeplink==null");
    }
}
