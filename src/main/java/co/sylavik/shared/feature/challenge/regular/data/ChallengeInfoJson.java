/*
 * JSON config for one regular challenge's setup steps. validate must run before toModel, because
 * validate rejects a null commitToChallengeScreenEnabled and replaces a null daysSelectionEnabled
 * with false, and toModel unboxes both flags. toModel then fills the remaining gaps with defaults,
 * repeats the day-selection checks and builds an immutable ChallengeConfigModel for the given id.
 */
package co.sylavik.shared.feature.challenge.regular.data;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import app.challenge4.ChallengeConfig;
import app.challenge4.ChallengeConfigModel;
import app.challenge4.ChallengeShareConfig;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public class ChallengeInfoJson implements Validatable {

    /**
     * Public fields mirror the JSON; the boxed Boolean and Integer types let an absent value stay
     * null, so toModel can tell it apart from an explicit false or zero.
     */
    public List<String> defaultTimes;
    public List<String> defaultLocations;
    public String timeInfo;
    public String locationInfo;
    public List<String> recommendedDays;
    public String daysInfo;
    public String whyInfo;
    public String ritualResourceName;
    public Boolean commitToChallengeScreenEnabled;
    public Integer minDaysToSelect;
    /**
     * Written by validate, which replaces null with false.
     */
    public Boolean daysSelectionEnabled;
    public Boolean locationScreenEnabled;
    public Boolean summaryScreenEnabled;
    public Boolean contractScreenEnabled;
    public Boolean autoUnlock;
    public Integer autoUnlockDelay;
    public Boolean autoAccept;
    public String hiddenHabitPlaceHolderBackground;
    public Boolean disableContentNotification;
    public ChallengeShareStepConfigJson shareConfig;

    /**
     * Leaves locationScreenEnabled, summaryScreenEnabled and contractScreenEnabled null, which
     * toModel turns into false.
     */
    public static ChallengeInfoJson newInstance(List<String> defaultTimes,
                                                String timeInfo,
                                                String locationInfo,
                                                List<String> defaultLocations,
                                                List<String> recommendedDays,
                                                String daysInfo,
                                                String whyInfo,
                                                String ritualResourceName,
                                                Boolean commitToChallengeScreenEnabled,
                                                Boolean daysSelectionEnabled,
                                                Integer minDaysToSelect,
                                                Boolean autoUnlock,
                                                Integer autoUnlockDelay,
                                                Boolean autoAccept,
                                                String hiddenHabitPlaceHolderBackground,
                                                Boolean disableContentNotification,
                                                ChallengeShareStepConfigJson shareConfig) {
        ChallengeInfoJson challengeInfoJson = new ChallengeInfoJson();
        challengeInfoJson.defaultTimes = defaultTimes;
        challengeInfoJson.timeInfo = timeInfo;
        challengeInfoJson.locationInfo = locationInfo;
        challengeInfoJson.defaultLocations = defaultLocations;
        challengeInfoJson.recommendedDays = recommendedDays;
        challengeInfoJson.daysInfo = daysInfo;
        challengeInfoJson.whyInfo = whyInfo;
        challengeInfoJson.ritualResourceName = ritualResourceName;
        challengeInfoJson.commitToChallengeScreenEnabled = commitToChallengeScreenEnabled;
        challengeInfoJson.daysSelectionEnabled = daysSelectionEnabled;
        challengeInfoJson.minDaysToSelect = minDaysToSelect;
        challengeInfoJson.autoUnlock = autoUnlock;
        challengeInfoJson.autoUnlockDelay = autoUnlockDelay;
        challengeInfoJson.autoAccept = autoAccept;
        challengeInfoJson.hiddenHabitPlaceHolderBackground = hiddenHabitPlaceHolderBackground;
        challengeInfoJson.disableContentNotification = disableContentNotification;
        challengeInfoJson.shareConfig = shareConfig;
        return challengeInfoJson;
    }

    /**
     * Copies each field into a local and puts defaults in place of omitted values; the JSON object
     * itself is left unchanged.
     */
    public ChallengeConfig toModel(String id) {

        List<String> defaultTimes = this.defaultTimes;
        String timeInfo = this.timeInfo;
        String locationInfo = this.locationInfo;
        List<String> defaultLocations = this.defaultLocations;
        // Absent defaultLocations, recommendedDays and daysInfo become an empty list, an empty
        // list and an empty string, so the copies and checks below see non-null values.
        if (defaultLocations == null){
            defaultLocations = Collections.emptyList();
        }
        List<String> recommendedDays = this.recommendedDays;
        if (recommendedDays == null){
            recommendedDays = Collections.emptyList();
        }
        String daysInfo = this.daysInfo;
        if (daysInfo == null){
            daysInfo = "";
        }
        String whyInfo = this.whyInfo;
        String ritualResourceName = this.ritualResourceName;

        // Direct unboxing throws NullPointerException on null, which is why validate must already
        // have rejected a null commitToChallengeScreenEnabled and defaulted daysSelectionEnabled.
        boolean commitToChallengeScreenEnabled = this.commitToChallengeScreenEnabled;
        boolean locationScreenEnabled = this.locationScreenEnabled != null ? this.locationScreenEnabled.booleanValue() : false;
        boolean summaryScreenEnabled = this.summaryScreenEnabled != null ? this.summaryScreenEnabled.booleanValue() : false;
        boolean contractScreenEnabled = this.contractScreenEnabled != null ? this.contractScreenEnabled.booleanValue() : false;
        boolean daysSelectionEnabled = this.daysSelectionEnabled;
        // Absent numbers default to 1: a null minDaysToSelect becomes 1 and so passes the check
        // below, and a null autoUnlockDelay also becomes 1. Absent flags default to false.
        int minDaysToSelect = this.minDaysToSelect == null ? 1 : this.minDaysToSelect;
        boolean autoUnlock = this.autoUnlock != null ? this.autoUnlock.booleanValue() : false;
        int autoUnlockDelay = this.autoUnlockDelay != null ? this.autoUnlockDelay.intValue() : 1;
        boolean autoAccept = this.autoAccept != null ? this.autoAccept.booleanValue() : false;
        String hiddenHabitPlaceHolderBackground = this.hiddenHabitPlaceHolderBackground;
        boolean disableContentNotification = this.disableContentNotification != null ? this.disableContentNotification.booleanValue() : false;
        // shareConfig is optional; when present it is converted with its own toModel, otherwise
        // the model gets null.
        ChallengeShareConfig challengeShareStep = this.shareConfig != null ? this.shareConfig.toModel() : null;

        // Repeats validate's ritualResourceName check, failing before the model is built.
        CommonUtils.checkNotEmptyMessage("ritualResourceName==null or empty string", ritualResourceName);
        if (daysSelectionEnabled){
            CommonUtils.checkNotNullMessage(recommendedDays, "recommendedDays==null");
        }

        // With day selection on, the count must be positive and daysInfo non-empty. For example,
        // JSON with daysSelectionEnabled true, minDaysToSelect 2 and no daysInfo gets daysInfo ""
        // from the default above and fails here. With daysSelectionEnabled false, the same JSON
        // passes, and even a minDaysToSelect of 0 is passed on unchanged.
        if (daysSelectionEnabled){
            CommonUtils.checkArgumentMessage(minDaysToSelect>0, "minDaysToSelect must be provided in case daysSelectionEnabled == true");
            CommonUtils.checkNotEmptyMessage("daysInfo must be provided in case daysSelectionEnabled == true", daysInfo);
        }

        // ImmutableList.copyOf rejects null lists and null elements. defaultTimes and its
        // entries, and the entries of defaultLocations, must therefore be non-null.
        return new ChallengeConfigModel(id,
                ImmutableList.copyOf(defaultTimes),
                timeInfo,
                locationInfo,
                ImmutableList.copyOf(defaultLocations),
                ImmutableList.copyOf(recommendedDays),
                daysSelectionEnabled,
                daysInfo,
                whyInfo,
                ritualResourceName,
                commitToChallengeScreenEnabled,
                locationScreenEnabled,
                summaryScreenEnabled,
                contractScreenEnabled,
                minDaysToSelect,
                autoUnlock,
                autoUnlockDelay,
                autoAccept,
                hiddenHabitPlaceHolderBackground,
                disableContentNotification,
                challengeShareStep);
    }

    /**
     * Checks the fields toModel gives no default: defaultTimes, timeInfo and whyInfo must be
     * non-null, ritualResourceName non-empty and the commit flag set. It changes the object by
     * turning a null daysSelectionEnabled into false, and only when day selection is on does it
     * require recommendedDays and minDaysToSelect.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(defaultTimes, "defaultTimes==null");
        CommonUtils.checkNotNullMessage(timeInfo, "timeInfo==null");
        CommonUtils.checkNotNullMessage(whyInfo, "whyInfo==null");
        CommonUtils.checkNotEmptyMessage("ritualResourceName==null or empty string", ritualResourceName);
        CommonUtils.checkNotNullMessage(commitToChallengeScreenEnabled, "commitToChallengeScreenEnabled==null");

        if (daysSelectionEnabled == null){
            daysSelectionEnabled = false;
        }
        if (daysSelectionEnabled){
            CommonUtils.checkNotNullMessage(recommendedDays, "recommendedDays==null");
            CommonUtils.checkNotNullMessage(minDaysToSelect, "minDaysToSelect==null");
        }
    }
}
